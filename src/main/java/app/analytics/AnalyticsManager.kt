/*
 * Records user properties in Firebase Analytics through one process-wide instance, turning int,
 * boolean and list values into string properties. `initialize` must run before `get` or `instance`
 * is used. It sets the language, services and permission properties, then registers lifecycle
 * callbacks on the Application. Those callbacks count resumed activities, and when the count rises
 * from zero they re-read the notification and location permission state.
 */
package app.analytics

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import eu.syrelio.common.LocaleUtils
import eu.syrelio.common.NoOpActivityLifecycleCallbacks
import eu.syrelio.common.PermissionState
import java.util.Locale
import timber.log.Timber

class AnalyticsManager(context: Context, private val analytics: FirebaseAnalytics) {

    private val appContext = context.applicationContext

    private val lifecycleCallbacks = object : NoOpActivityLifecycleCallbacks() {

        // Number of activities currently resumed. Android pauses the old activity before resuming
        // the new one, so switching activities (1 → 0 → 1) also passes through zero and triggers a
        // refresh.
        private var resumedCount = 0

        override fun onActivityResumed(activity: Activity) {
            // Only the change from zero to one refreshes properties; a second activity resuming
            // while one is already resumed does not.
            if (resumedCount == 0) {
                // First resumed activity, application has resumed
                notifyResumed()
            }
            resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            resumedCount--
        }

    }

    /**
     * The value is stored as its decimal string, so 42 becomes "42".
     */
    fun setIntProperty(property: String, value: Int) {
        setStringProperty(property, value.toString())
    }

    fun setStringProperty(property: String, value: String) {
        analytics.setUserProperty(property, value)
    }

    /**
     * The value is stored as the string "true" or "false".
     */
    fun setBooleanProperty(property: String, value: Boolean) {
        setStringProperty(property, value.toString())
    }

    fun setListProperty(property: String, value: Array<String>) {
        // Elements are joined in array order with a pipe, so ["a", "b"] becomes "a|b".
        val joined = value.asList().joinToString("|")
        setStringProperty(property, joined)
    }

    /**
     * Notifies this manager that the application has resumed its execution.
     */
    private fun notifyResumed() {
        updatePermissions()
    }

    /**
     * Updates user properties describing the permissions granted to the application.
     */
    private fun updatePermissions() {
        var notificationsEnabled = PermissionState.isPermissionEnabled(appContext)

        // On API 26 and later, a negative first check is rechecked through channel importance. A
        // channel at IMPORTANCE_NONE gives false, and no channels gives IMPORTANCE_DEFAULT > NONE,
        // which is true.
        if (!notificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = appContext.getSystemService(NotificationManager::class.java)
            val channels = manager.notificationChannels
            // Only the first channel is inspected; without any channel the default importance applies
            val defaultChannel = channels.firstOrNull()
            notificationsEnabled = (defaultChannel?.importance ?: NotificationManager.IMPORTANCE_DEFAULT) > NotificationManager.IMPORTANCE_NONE
        }

        instance.setBooleanProperty("NotificationsEnabled", notificationsEnabled)

        // Fine location is checked first, so an app holding both permissions reports "fine".
        val locPermission = if (isPermissionGranted(appContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            "fine"
        } else if (isPermissionGranted(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            "coarse"
        } else {
            "none"
        }

        Timber.d("Refreshing permissions: location $locPermission")

        instance.setStringProperty("LocationPermission", locPermission)
    }

    companion object {
        /**
         * The property is lateinit, so reading it before `initialize` throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AnalyticsManager

        /**
         * Tests if the given [permission] is granted to the application.
         *
         * @param context Application context.
         * @param permission An Android system permission.
         * @return Whether that permission is granted for this application.
         */
        private fun isPermissionGranted(context: Context, permission: String): Boolean = ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

        /**
         * The cast below requires the application context to be an Application.
         */
        fun initialize(context: Context) {
            val appContext = context.applicationContext
            // Initialize global instance
            instance = AnalyticsManager(appContext, FirebaseAnalytics.getInstance(context))
            // Initialize global properties
            instance.setStringProperty("AppLanguage", LocaleUtils.localeToTag(Locale.getDefault()))
            instance.setStringProperty("Services", "play")
            // Sets the permission properties right away rather than waiting for the first activity
            // to resume.
            instance.updatePermissions()
            // Listen on lifecycle so that we can update properties at the right time
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(instance.lifecycleCallbacks)
        }

        @JvmStatic
        fun get(): AnalyticsManager {
            return instance
        }

        /**
         * Names are matched case-insensitively, so "PayPal" gives "pap". An unlisted name keeps
         * its first three characters in their original case, so "Giropay" gives "Gir".
         */
        fun mapPaymentMethods(paymentMethods: Array<String>): List<String> {
            return paymentMethods.map { method ->
                when (method.lowercase(Locale.US)) {
                    "creditcard" -> "crc"
                    "applepay" -> "app"
                    "paypal" -> "pap"
                    "amazonpay" -> "amp"
                    "customercards" -> "cuc"
                    else -> method.substring(0, 3)
                }
            }
        }

    }

}
