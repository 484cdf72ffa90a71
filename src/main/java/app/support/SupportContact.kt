/*
 * Lets the user reach support. contactSupport opens the dialer when the device has telephony and
 * otherwise shows the number in a dialog. Then, if notification permission is granted, it posts a
 * notification carrying the support ID. Posting first creates the channel on Android O and later,
 * then builds and issues the notification under a fixed ID.
 */
package app.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import eu.syrelio.common.DialIntents
import eu.syrelio.common.PermissionState
import eu.syrelio.common.PermissionUtil
import eu.syrelio.R

class SupportContact(private val context: Context) {

    private val notificationManager = NotificationManagerCompat.from(context)
    private val packageManager = context.packageManager

    private fun buildNotification(supportNumber: String): Notification {
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .bigText(supportNumber)

        // Content text, big-text style and ticker all carry the same string; the big-text style
        // lets a long value show in full when the notification is expanded.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(supportNumber)
            .setStyle(bigTextStyle)
            .setTicker(supportNumber)
            .setChannelId(CHANNEL_ID)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .build()
    }

    private fun openDialer(phoneNumber: String) {
        val intent = DialIntents.dialIntent(phoneNumber)
        context.startActivity(intent)
    }

    private fun createChannel() {
        // Channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val name: CharSequence = context.getString(R.string.channel_name)
        val importance = NotificationManager.IMPORTANCE_HIGH

        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
        mChannel.description = context.getString(R.string.channel_name)
        // Creating a channel whose ID already exists does not reset settings the user changed, so
        // this runs before every post.
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun showAlert(supportNumber: String) {

        AlertDialog.Builder(context)
            .setTitle(R.string.support_dialog_title)
            .setMessage(supportNumber)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, null)
            .show()

    }

    private fun notifyIfPermitted(supportId: String) {
        // Without the notification permission nothing is posted.
        if (!PermissionUtil.isGranted(context)) {
            return
        }

        createChannel()
        val notification = buildNotification(supportId)
        // A constant ID means each new notification replaces the previous one instead of stacking.
        val id = 1
        notificationManager.notify(id, notification)
    }

    fun contactSupport(supportId: String, phoneNumber: String) {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            openDialer(phoneNumber)
        } else {
            showAlert(phoneNumber)
        }
        // Runs on both branches, after the dialer or the dialog.
        notifyIfPermitted(supportId)
    }

    private companion object {
        const val CHANNEL_ID = "taxi"
    }
}
