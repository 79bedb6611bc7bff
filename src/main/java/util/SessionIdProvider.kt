/*
 * Gives each SDK session its own id, counting from 1 for the life of the process.
 */
package util

import java.util.concurrent.atomic.AtomicInteger

object SessionIdProvider {

    private val lastId = AtomicInteger()

    fun sessionId(): Int = lastId.incrementAndGet()
}
