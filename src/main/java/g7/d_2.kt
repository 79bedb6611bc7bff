@file:JvmName("d_2")

package g7

/**
 * Shared zero-length result for empty input. Having no elements, it cannot be changed by callers.
 */
private val a = arrayOfNulls<Any>(0)

/**
 * Converts the collection to an appropriately sized array.
 */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    // A collection that reports a nonzero size but whose iterator yields nothing also gets the
    // shared empty array.
    if (!iterator.hasNext()) return a
    var i1: Int
    var result = arrayOfNulls<Any?>(size)
    var position = 0
    while (true) {
        i1 = position + 1
        result[position] = iterator.next()
        if (i1 >= result.size) {
            // We are at the end of the array. note i1 is position + 1
            if (!iterator.hasNext()) {
                // Result is correctly sized and exhausted; return it
                return result
            }

            // if our result size was exhausted but we still have elements in the collection; grow it by 1.5
            var newCapacity = (i1 * 3 + 1).ushr(1)
            // Growth example: with i1 = 4, (4 * 3 + 1) ushr 1 = 6. When i1 * 3 + 1 overflows, ushr
            // keeps the value non-negative, but it then comes out no larger than i1.
            if (newCapacity <= i1) {
                // growing by 1.5 overflowed; jump to the max array size unless we are already there
                if (i1 >= 2147483645) throw OutOfMemoryError()
                newCapacity = 2147483645 // Int.MAX_VALUE - 2
            }
            // Stored elements are kept, and the new tail stays null until it is filled or trimmed
            // off.
            result = result.copyOf(newCapacity)
        } else if (!iterator.hasNext()) {
            // iterator is exhausted. trim the array to the current size.
            return result.copyOf(i1)
        }
        // The array is sized from collection.size, but the loop follows the iterator, so the
        // result holds exactly the elements iterated even if the two counts differ.
        position = i1
    }
}

/**
 * Converts the collection to an array, reusing the given array when it is large enough.
 */
fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected before the collection is touched.
    if (array == null) throw NullPointerException()
    val size = collection.size
    when {
        size == 0 -> {
            // Element 0 is set to null to mark that nothing was written, and the caller's array is
            // returned.
            if (array.isNotEmpty()) array[0] = null
        }
        else -> {
            val iterator = collection.iterator()
            when {
                !iterator.hasNext() -> {
                    // the collection reported elements but its iterator returned none
                    if (array.isNotEmpty()) array[0] = null
                }
                else -> {
                    // The target is reused when it can hold all size elements. Otherwise a new
                    // array of the same component type is made, so an element of another type
                    // raises ArrayStoreException.
                    var result = if (size <= array.size) array else java.lang.reflect.Array
                            .newInstance(array.javaClass.componentType, size) as Array<Any?>

                    var i1: Int
                    var position = 0
                    while (true) {
                        i1 = position + 1
                        result[position] = iterator.next()
                        when {
                            i1 >= result.size -> {
                                // We are at the end of the array. note i1 is position + 1
                                when {
                                    !iterator.hasNext() -> {
                                        // Result is correctly sized and exhausted; return it
                                        return result
                                    }
                                    else -> {
                                        // if our result size was exhausted but we still have elements in the collection; grow it by 1.5
                                        var newCapacity = (i1 * 3 + 1).ushr(1)
                                        if (newCapacity <= i1) {
                                            // growing by 1.5 overflowed; jump to the max array size unless we are already there
                                            if (i1 >= 2147483645) throw OutOfMemoryError()
                                            newCapacity = 2147483645 // Int.MAX_VALUE - 2
                                        }
                                        // copyOf keeps the runtime component type, so the grown
                                        // array still matches the caller's array type.
                                        result = result.copyOf(newCapacity)
                                    }
                                }
                            }
                            !iterator.hasNext() -> {
                                // iterator is exhausted. trim the array to the current size.
                                when {
                                    result === array -> {
                                        // This is only reached when i1 < array.size, so the null
                                        // placed right after the last element marks where the
                                        // copied elements end.
                                        array[i1] = null
                                        return array
                                    }
                                    else -> return result.copyOf(i1)
                                }
                            }
                        }
                        position = i1
                    }
                }
            }
        }
    }
    return array
}
