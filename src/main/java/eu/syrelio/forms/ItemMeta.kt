package eu.syrelio.forms

data class ItemMeta(
    val id: String,
    val type: ItemType,
    val icon: String?,
    val readOnly: Boolean,
    val canClear: Boolean = false,
    val isRequired: Boolean = false,
    val isResetHidden: Boolean = false
) {
    /**
     * Whether the item holds a value that the user may clear (canClear).
     */
    fun canReset(): Boolean = canClear

    fun hasValue(): Boolean = canClear

    /**
     * The empty companion lets extension members be declared on ItemMeta.Companion.
     */
    companion object
}
