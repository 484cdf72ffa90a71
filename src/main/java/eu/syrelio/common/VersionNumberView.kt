/*
 * Shows the app's version name followed by its version code in parentheses, and adds " - DEBUG"
 * for debuggable builds. The text is read once at construction from the package manager, and any
 * failure shows "???".
 */
package eu.syrelio.common

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageInfo
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.common.annotation.KeepName
import app.res.AttrResources

@KeepName
@Keep
class VersionNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs, AttrResources.versionNumberViewStyle) {

    init {
        readDisplayVersion()
        text = readDisplayVersion()
    }

    private fun readDisplayVersion(): String {
        try {
            // Example: version name 1.2 with code 34 in a debuggable build gives "1.2 (34) -
            // DEBUG".
            val info = context.run {
                packageManager.getPackageInfo(packageName, 0)
            }!!.let { info ->
                readVersion(info) + if (contains(info.applicationInfo.flags, FLAG_DEBUGGABLE)) " - DEBUG" else ""
            }
            return info
        } catch (ex: Exception) {
            return "???"
        }

    }

    private fun readVersion(info: PackageInfo): String {
        val versionName = info.versionName
        val versionCode = readVersionCode(info)

        return "$versionName ($versionCode)"
    }

    private fun readVersionCode(info: PackageInfo): Long {
        // longVersionCode exists from API 28 (P); older releases fall back to the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * True only when every bit of mask is set in flags.
     */
    private fun contains(flags: Int, mask: Int) = (flags and mask) == mask

}
