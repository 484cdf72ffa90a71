/*
 * Registers the app's notification channel group and channels with the system, then removes any
 * existing channel that is not in the fixed spec list. createAllChannels builds one group, creates
 * each spec through createChannel, and finally deletes system channels whose id matches no spec.
 * On API levels below 26 (O), both methods return at once. The companion object owns the ids and
 * specs and exposes three channel ids to callers.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat
import eu.syrelio.R

class NotificationChannels(private val context: Context) {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    fun createAllChannels() {
        // Channel groups and channels exist only from Android O on, so older devices get nothing
        // created or deleted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        /** create a group for all trip channels */
        val tripGroupChannel = NotificationChannelGroupCompat.Builder(
            tripChannelId.value
        )
            .setName(context.getString(R.string.connection_channel_group_name))
            .setDescription(context.getString(R.string.connection_channel_group_description))
            .build()
        // The group is registered before any channel because two specs name it as their group.
        notificationManager.createNotificationChannelGroup(tripGroupChannel)

        /** create all expected channels */
        channelSpecs.forEach { channel ->
            createChannel(channel)
        }

        /** delete unexpected channels that might already exist for some reason */
        notificationManager
            .notificationChannels
            .asSequence()
            .filter { notificationChannel ->
                channelSpecs.none { it.id.value == notificationChannel.id }
            }
            .forEach { notificationManager.deleteNotificationChannel(it.id) }
    }

    /**
     * Turns one spec into a system channel by resolving the name and description resource ids to
     * strings, then fixing lights off, public lockscreen visibility and badges on. Re-creating an
     * existing id updates its name and description, but the system keeps settings the user has
     * changed, such as importance.
     */
    private fun createChannel(spec: NotificationChannelMeta) {
        // The guard is repeated here because the NotificationChannel constructor below needs API
        // 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val name = context.getString(spec.name)
        val description = context.getString(spec.description)
        val importance = spec.importance

        val notificationChannel = NotificationChannel(spec.id.value, name, importance)
        notificationChannel.description = description
        notificationChannel.enableLights(false)
        // A null groupId leaves the channel outside any group, as for the news spec.
        notificationChannel.group = spec.groupId?.value
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(true)

        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object ChannelIds {
        /**
         * This is typed as ChannelGroupId because it identifies the group, and no spec uses it as
         * a channel id.
         */
        private val tripChannelId = ChannelGroupId("trip")
        private val orderUpdateChannelId = ChannelId("order_update")
        private val ratingChannelId = ChannelId("rating")
        private val newsChannelId = ChannelId("news")

        /**
         * This list drives both creation and cleanup. Dropping an entry here deletes that channel
         * from the device on the next createAllChannels call, and adding one creates it.
         */
        private val channelSpecs = listOf(
            NotificationChannelMeta(
                id = orderUpdateChannelId,
                name = R.string.order_update_channel,
                description = R.string.order_update_description,
                importance = NotificationManagerCompat.IMPORTANCE_HIGH,
                groupId = tripChannelId
            ),
            NotificationChannelMeta(
                id = ratingChannelId,
                name = R.string.rating_channel,
                description = R.string.rating_description,
                importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
                groupId = tripChannelId
            ),
            NotificationChannelMeta(
                id = newsChannelId,
                name = R.string.news_channel,
                description = R.string.news_description,
                importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
                groupId = null
            )
        )

        /**
         * From Java, these are called as NotificationChannels.ChannelIds.getNewsChannelId() and so
         * on, because the companion object is named and not static.
         */
        @JvmName("getNewsChannelId")
        fun getNewsChannelId() = newsChannelId
        @JvmName("getOrderUpdateChannelId")
        fun getOrderUpdateChannelId() = orderUpdateChannelId
        @JvmName("getRatingChannelId")
        fun getRatingChannelId() = ratingChannelId
    }
}
