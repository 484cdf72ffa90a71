/*
 * Serializes only an enum's class; on deserialization, readResolve swaps this object for entries
 * rebuilt from that class's constants.
 */
package app.enums

import java.io.Serializable

class SerializedEnumEntries<E : Enum<E>>(
    entries: Array<E>
) : Serializable {
    /**
     * The array's component type is the enum class, so the entries themselves are never stored.
     */
    @Suppress("UNCHECKED_CAST")
    private val enumClass = entries.javaClass.componentType!! as Class<E>

    @Suppress("unused")
    private fun readResolve(): Any {
        val enumConstants = enumClass.enumConstants
        return enumEntries(enumConstants)
    }

    private companion object
}
