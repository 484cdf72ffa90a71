package eu.syrelio.forms

data class ItemMeta(
    val id: String,
    val type: ItemType,
    val icon: String?,
    val readOnly: Boolean,
    val canClear: Boolean = false
) {
    /**
     * The empty companion lets extension members be declared on ItemMeta.Companion.
     */
    companion object
}
