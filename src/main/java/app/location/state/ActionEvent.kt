/*
 * Reads the location permissions a context holds and reports the strongest as one of three values.
 */
package app.location.state

import android.Manifest
import android.content.Context
import androidx.activity.ComponentActivity

/**
 * How much of the location the app may read: fine, only coarse, or none.
 */
enum class ActionEvent : LocationState {
    FINE,
    COARSE,
    NONE;

    companion object {
        fun fromActivity(activity: ComponentActivity): ActionEvent = fromContext(activity)

        /**
         * Fine is tested first, so a context holding both yields FINE; one holding neither yields
         * NONE.
         */
        fun fromContext(context: Context): ActionEvent = when {
            PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) -> FINE
            PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) -> COARSE
            else -> NONE
        }
    }
}
