/*
 * Holds one notification channel's id, string resource ids, importance and optional group.
 */
package app.core

internal data class NotificationChannelMeta(
    val id: ChannelId,
    val name: Int,
    val description: Int,
    val importance: Int,
    val groupId: ChannelGroupId?
)
