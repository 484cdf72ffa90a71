/*
 * Two inline wrappers for notification ids; each runs its check in init, so no instance exists
 * without passing it.
 */
package app.core

/**
 * The id of a notification channel; never empty.
 */
@JvmInline
value class ChannelId(val value: String) {
    init {
        ChannelIdOps.requireNotEmpty(value)
    }
}

/**
 * The id of a group of notification channels; never empty.
 */
@JvmInline
value class ChannelGroupId(val value: String) {
    init {
        ChannelGroupIdOps.requireNotEmpty(value)
    }
}
