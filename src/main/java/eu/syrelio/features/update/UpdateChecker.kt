/*
 * Reads the installed versionName and compares it with the minimumVersion of each branding the
 * stream emits. The result is true at the first branding the app falls short of. The installed
 * version is read when isUpdateRequired is called, not when the Single is subscribed.
 */
package eu.syrelio.features.update

import android.content.Context
import app.adjust.BrandingRepository
import io.reactivex.Single

/**
 * Tells whether this version of the app is older than the minimum version the branding asks for;
 * then the app must be updated before it is used.
 */
class UpdateChecker(private val context: Context) {

    fun isUpdateRequired(): Single<Boolean> {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // any emits false only once the stream completes without a match; a branding without
        // minimumVersion counts as no match.
        return BrandingRepository.getInstance().getBrandingStream()
            .any { branding -> branding.minimumVersion?.let { isOlder(installed, it) } ?: false }
    }

    /**
     * Compares the dot-separated numbers one by one, e.g. 12.6.6657 is older than 12.10.
     */
    private fun isOlder(version: String?, minimum: String): Boolean {
        // A null version becomes "" and so the list [0]; a part that is not a number, such as
        // "3-beta", counts as 0.
        val parts = version.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val minimumParts = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, minimumParts.size)) {
            val part = parts.getOrElse(i) { 0 }
            val minimumPart = minimumParts.getOrElse(i) { 0 }
            if (part != minimumPart) return part < minimumPart
        }
        return false
    }
}
