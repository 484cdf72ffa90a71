/*
 * Holds the pickup and destination addresses, an optional route and the includeExtras flag, and at
 * construction derives a LatLngBounds covering every known point. Addresses are converted with
 * toLatLng and null ones dropped, then route points are appended; if that yields nothing, the
 * single zero point from DefaultFilterSupplier is used so the builder still receives one point.
 */
package eu.syrelio.features.menu.history.preorder;

import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.common.extensions.LocationExtensionsKt;

import java.util.Iterator;
import java.util.List;

import app.location3.LatLngBounds;
import app.location3.PointLatLng;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import app.map.tracking.RouteResult;

public final class PreOrderFilters {

	@Nullable
	private final Address destinationAddress;
	@Nullable
	private final RouteResult route;
	private final LatLngBounds bounds;
	private final boolean includeExtras;
	@Nullable
	private final Address pickupAddress;

	public PreOrderFilters(@Nullable Address pickupAddress, @Nullable Address destinationAddress, @Nullable RouteResult route, boolean includeExtras) {
		List<PointLatLng> points;
		this.pickupAddress = pickupAddress;
		this.destinationAddress = destinationAddress;
		this.route = route;
		this.includeExtras = includeExtras;
		// A missing route and a route without points both become an empty list, so the sequence
		// below needs no null checks.
		if (route == null || (points = route.getPoints()) == null) {
			points = CollectionsKt.emptyList();
		}
		// Both addresses plus the route points; falls back to a default point when nothing is known
		Sequence<PointLatLng> safePoints = SequencesKt.ifEmpty(SequencesKt.plus(SequencesKt.filterNotNull(SequencesKt.sequenceOf(new PointLatLng[]{pickupAddress != null ? LocationExtensionsKt.toLatLng(pickupAddress) : null, destinationAddress != null ? LocationExtensionsKt.toLatLng(destinationAddress) : null})), points), DefaultFilterSupplier.INSTANCE);
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		Iterator<PointLatLng> it = safePoints.iterator();
		// Example: pickup set, destination null and no route give one point, so the bounds
		// collapse to that single point.
		while (it.hasNext()) {
			builder = builder.includePoint(it.next());
		}
		this.bounds = builder.build();
	}

	@Nullable
	public final Address getDestinationAddress() {
		return this.destinationAddress;
	}

	public final boolean isIncludeExtras() {
		return this.includeExtras;
	}

	@Nullable
	public final Address getPickupAddress() {
		return this.pickupAddress;
	}
}
