/*
 * Checks the coarse and fine location permissions against the activity through ContextCompat.
 * ensureLocationAccess turns the check into a Completable for reactive chains.
 */
package eu.syrelio.features.maps

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.BaseActivity
import io.reactivex.Completable

/**
 * Allows to verify if we have at least one of location permissions or not
 */
class LocationPermissionChecker(private val activity: BaseActivity) {

    companion object {

        private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    fun hasCoarseLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    fun hasFineLocationPermission(): Boolean {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun hasAnyLocationPermission(): Boolean {
        // True as soon as either of the two permissions is granted.
        return PERMISSIONS.any(::hasPermission)
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The check runs on each subscription, not when this is called, and fails with
     * IllegalArgumentException when neither permission is granted.
     */
    fun ensureLocationAccess(): Completable {
        return Completable.fromCallable {
            if (!hasAnyLocationPermission()) {
                throw IllegalArgumentException("no access")
            }
        }
    }
}
