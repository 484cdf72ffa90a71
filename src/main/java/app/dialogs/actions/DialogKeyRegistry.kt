/*
 * Remembers type/id pairs by joining each pair into one string in an in-memory set; the shared
 * instance comes from the user component.
 */
package app.dialogs.actions

import eu.syrelio.App

class DialogKeyRegistry {

    private val keys = mutableSetOf<String>()

    fun contains(type: String?, id: String?): Boolean {
        return buildKey(type, id) in keys
    }

    fun add(type: String?, id: String?) {
        keys.add(buildKey(type, id))
    }

    /**
     * Null parts get placeholders: (null, "7") gives "_7", and ("a", null) gives "a#".
     */
    private fun buildKey(type: String?, id: String?) =
        "${type ?: "_"}${id ?: "#"}"

    companion object {

        @JvmStatic
        fun getInstance(): DialogKeyRegistry =
            App.getInstance().userComponent().dialogKeyRegistry()
    }
}
