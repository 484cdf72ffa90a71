package keys

/**
 * Keys of the values screens put in intents and bundles, and how a key is named in error messages.
 */
object BundleKeyMessages {

    /** The key of a value named [name], kept apart from keys of other apps and libraries. */
    @JvmStatic
    fun key(name: String): String = "eu.syrelio.$name"

    /** The key as it appears in an error message. */
    @JvmStatic
    fun formatKey(key: String): String = "\"$key\""
}
