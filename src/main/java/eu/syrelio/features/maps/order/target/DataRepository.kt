/*
 * Merges the latest posted vehicle data with the latest posted location and emits a
 * currency-and-vehicles pair holding at most ten vehicles. Both relays keep only their newest
 * value and replay it, so each new location or data post re-emits using the other's current value.
 * Resources whose value is null are dropped before combining. A zero location keeps the first ten
 * in posted order, while any other location picks the ten closest.
 */
package eu.syrelio.features.maps.order.target

import com.jakewharton.rxrelay2.BehaviorRelay
import eu.syrelio.api.model.VehicleData
import app.location.GeoUtils
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import app.location3.PointLatLng
import app.resource.Resource

class DataRepository {
	/**
	 * Orders vehicles by ascending distance to the given point; the distance is recomputed on
	 * every comparison, not cached.
	 */
	private class VehicleDistanceComparator(private val location: PointLatLng) : Comparator<VehicleData> {
		override fun compare(a: VehicleData, b: VehicleData): Int {
			val distA = GeoUtils.INSTANCE.distance(PointLatLng(a.latitude, a.longitude), location)

			val distB = GeoUtils.INSTANCE.distance(PointLatLng(b.latitude, b.longitude), location)

			return compareValues(distA, distB)
		}
	}

	/**
	 * sortedWith is stable, so vehicles at equal distance keep their posted order; e.g. 25
	 * vehicles yield the 10 closest, 4 yield all 4.
	 */
	private fun nearestVehicles(vehicleData: List<VehicleData>, centre: PointLatLng): List<VehicleData> {
		return vehicleData.sortedWith(
			VehicleDistanceComparator(centre)
		).take(10)
	}

	private val vehicleDataRelay: BehaviorRelay<Resource<Pair<String, List<VehicleData>>>> =
		BehaviorRelay.createDefault(Resource.Empty<Pair<String, List<VehicleData>>>())

	private val locationRelay: BehaviorRelay<PointLatLng> = BehaviorRelay.createDefault(PointLatLng.zero)

	fun observeVehicles(): Observable<Pair<String, List<VehicleData>>> = Observables.combineLatest(
		locationRelay,
		vehicleDataRelay.filter { it.value != null }.map { it.value!! }
	) { location, (currency, vehicles) ->
		if (location == PointLatLng.zero) {
			// The zero point is also the relay's default, so until a real location is posted the
			// list is only truncated, not sorted.
			return@combineLatest Pair(currency, vehicles.take(10))
		}

		Pair(
			currency,
			nearestVehicles(vehicles, location)
		)
	}

	fun postVehicleData(data: Resource<Pair<String, List<VehicleData>>>) {
		vehicleDataRelay.accept(data)
	}

	fun postLocation(location: PointLatLng) {
		locationRelay.accept(location)
	}
}
