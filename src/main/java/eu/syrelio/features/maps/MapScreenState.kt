package eu.syrelio.features.maps

/**
 * What a map screen shows over the map: the location permission state of its bottom sheet.
 */
typealias MapScreenState = LocationPermissionState
