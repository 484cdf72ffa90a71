/*
 * From Android 13 on, the typed lookup checks clazz; on older versions the deprecated untyped
 * lookup runs and clazz is not consulted.
 */
package intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * The Parcelable extra under [key], or null when there is none.
 */
fun <T : Parcelable> Intent.getParcelable(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
