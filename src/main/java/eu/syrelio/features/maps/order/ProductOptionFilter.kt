/*
 * Drops products from a loaded product list when they break branding or trip-address rules, and
 * returns every other resource state unchanged. `filterProducts` drives the work. A product is
 * dropped if station products are not allowed and it carries an `OptionStation`. It is also
 * dropped if address checks are on and any read-only address option with id "A-ADR" or "Z-ADR"
 * lies farther than 2.0 from the trip's start or destination address.
 */
package eu.syrelio.features.maps.order

import app.res.Constants
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionAddress
import eu.syrelio.api.model.order.OptionStation
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import app.location.GeoUtils
import app.resource.Resource
import app.order.TripPoints

class ProductOptionFilter(brandingData: BrandingData) {

	private val stationsAllowed: Boolean = brandingData.shouldStartWithProducts()
	private val addressCheckEnabled: Boolean = Constants.TRACKING_ENABLED

	/**
	 * Stops at the first option found outside its limit. A product with no options always passes.
	 */
	private fun isAllowedByOptions(product: Product, start: RouteStop, destination: RouteStop): Boolean {
		product.allOptions.forEach {
			val outsideAddress = it.isOutsideAddressLimit(start.address, destination.address)
			if (outsideAddress) return false
		}
		return true
	}

	private fun ProductOption<*>.isOutsideAddressLimit(startAddress: Address?, endAddress: Address?): Boolean {
		return if (isReadonly && this is OptionAddress) {
			isAddressMismatch("A-ADR", this, startAddress) ||
					isAddressMismatch("Z-ADR", this, endAddress)
		} else false
	}

	/**
	 * Reports a mismatch only when the trip address, the option's own address and the id all line
	 * up. A missing address on either side keeps the product.
	 */
	private fun isAddressMismatch(id: String, option: OptionAddress, address: Address?): Boolean {
		return address != null && option.id == id && option.address != null &&
				!isWithinDistance(option.address, address, 2.0)
	}

	private fun hasStationOption(product: Product): Boolean {
		return product.allOptions.any { it is OptionStation }
	}

	/**
	 * The threshold is inclusive: a distance of exactly 2.0 still counts as within.
	 */
	private fun isWithinDistance(firstAddress: Address?, secondAddress: Address?, distThreshold: Double) =
		firstAddress != null && secondAddress != null &&
				distThreshold >= GeoUtils.INSTANCE.distance(toLatLng(firstAddress), toLatLng(secondAddress))

	fun filterProducts(currentProducts: CurrentProducts, trip: TripPoints): CurrentProducts {
		val resourceValue = currentProducts.resource
		// Loading or failed states pass through untouched, so filtering only ever runs on data
		// that is present.
		if (resourceValue !is Resource.Success) return currentProducts
		val start = trip.start
		val destination = trip.destination

		// A predicate result of true removes the product. For example, with stations not allowed,
		// any product holding a station option is removed before the address check runs.
		val newValue = resourceValue.value
				.filterNotTo(ArrayList()) {
					(!stationsAllowed && hasStationOption(it)) ||
							(addressCheckEnabled && !isAllowedByOptions(it, start, destination))
				}
		return currentProducts.copy(resource = resourceValue.withData(newValue.toList()))
	}

	companion object
}
