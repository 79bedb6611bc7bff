/*
 * Shows each string from the controller's message stream on the activity, with one showMessage
 * call per value.
 */
package ui.activity.vod

import kotlinx.coroutines.flow.FlowCollector

class MessageEmitter(
    private val activity: VodVideoActivity,
) : FlowCollector<String> {
    private suspend fun handleMessage(
        value: String
    ): Unit = activity.showMessage(
        message = value
    )

    override suspend fun emit(
        value: String
    ) {
        handleMessage(value)
    }
}
