package app.kotlin

import java.util.Arrays

private val EMPTY_ARRAY: Array<Any?> = arrayOf()

// Largest array size the result may grow to
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Copies the elements of [collection] into a new array, coping with the collection
 * changing its size while it is iterated.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    // The size is only a hint: the loop below copes with the iterator yielding more or fewer
    // elements.
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // A collection that reports a size but is already empty when iterated still gives the shared
    // empty array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        // The array is full. It is returned only if the iterator is also exhausted; otherwise it
        // grows.
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // More elements than expected: grow the array by half
            var newSize = (i * 3 + 1) ushr 1
            // i * 3 overflows Int once i passes about 715 million, so newSize wraps to <= i. It is
            // then capped at MAX_SIZE, or fails once the cap is reached. Example: i = 10 gives (31
            // ushr 1) = 15.
            if (newSize <= i) {
                if (i >= MAX_SIZE) throw OutOfMemoryError()
                newSize = MAX_SIZE
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than expected: trim the array
            return Arrays.copyOf(result, i)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] if they fit, else into a new array of the
 * same component type. A following slot in [array] is set to null, as `Collection.toArray(T[])` does.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // Matches Collection.toArray(T[]), which rejects a null array with NullPointerException.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // The new array keeps the caller's component type, so the result can be cast back to the
    // caller's array type.
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // More elements than expected: grow the array by half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= MAX_SIZE) throw OutOfMemoryError()
                newSize = MAX_SIZE
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // When the caller's array had spare room, the slot after the last element is nulled
            // and the same array is returned, not a copy.
            if (result === array) {
                array[i] = null
                return array
            }
            return Arrays.copyOf(result, i)
        }
    }
}
