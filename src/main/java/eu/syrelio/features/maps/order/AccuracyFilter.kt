/*
 * Turns a location fix into an optional departure: a fix whose accuracy radius is above 15
 * completes with no value, and any other fix emits a Departure built from its point and the
 * selection's JSON string.
 */
package eu.syrelio.features.maps.order

import app.referrer.LocationSelection
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import java.util.Optional
import app.location3.LocationWithAccuracy

internal class AccuracyFilter(
    private val selection: LocationSelection
) : (LocationWithAccuracy) -> MaybeSource<out Optional<Departure>> {
    override fun invoke(currentLocationPoint: LocationWithAccuracy): MaybeSource<out Optional<Departure>> {
        // Locations less accurate than 15 m are not used as departure
        return if (currentLocationPoint.accuracyRadiusMeters > 15.0f)
            // A radius of exactly 15.0 still passes. Rejected fixes emit nothing at all rather
            // than an empty Optional. The selection must be a CurrentLocation, and it is cast only
            // for fixes that pass.
            Maybe.empty()
        else Maybe.just(
            Optional.of(
                Departure(
                    currentLocationPoint.toLatLng(),
                    (selection as LocationSelection.CurrentLocation).jsonString
                )
            )
        );
    }
}
