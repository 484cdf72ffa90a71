/*
 * Maps PermissionUtil results to three states, checking denial before grant, and reduces those
 * states to a single enabled flag.
 */
package eu.syrelio.common

import android.content.Context

enum class PermissionState {
    ENABLED,
    DISABLED,
    DENIED
    ;

    companion object {
        fun getPermissionState(context: Context) = when {
            PermissionUtil.isDenied(context) -> DENIED
            PermissionUtil.isGranted(context) -> ENABLED
            else -> DISABLED
        }

        fun isPermissionEnabled(context: Context) = when (getPermissionState(context)) {
            ENABLED -> true
            DISABLED, DENIED -> false
        }
    }
}
