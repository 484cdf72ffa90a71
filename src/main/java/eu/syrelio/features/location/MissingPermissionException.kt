package eu.syrelio.features.location

/**
 * Location streams fail with this when neither fine nor coarse location permission is granted.
 */
object MissingPermissionException : Exception("No location permission granted")
