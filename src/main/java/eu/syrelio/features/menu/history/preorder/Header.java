/*
 * Immutable value holding the start and destination route stops, optional distance info and the
 * product for a pre-order header. PreOrderHeaderModel reads it during bind and compares it in its
 * own equals, so equality here decides whether a rebuilt header model counts as changed.
 */
package eu.syrelio.features.menu.history.preorder;

import androidx.annotation.Nullable;

import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.features.maps.order.RouteStop;

import kotlin.jvm.internal.Intrinsics;

public final class Header {

	private final RouteStop start;
	private final RouteStop destination;
	@Nullable
	private final DistanceInfo distanceInfo;
	private final OrderProductInfo product;

	public Header(RouteStop start, RouteStop destination, @Nullable DistanceInfo distanceInfo, OrderProductInfo product) {
		// Start, destination and product must be non-null and fail fast here; distanceInfo may be
		// null.
		Intrinsics.checkNotNullParameter(start, "start");
		Intrinsics.checkNotNullParameter(destination, "destination");
		Intrinsics.checkNotNullParameter(product, "product");
		this.start = start;
		this.destination = destination;
		this.distanceInfo = distanceInfo;
		this.product = product;
	}

	public final RouteStop getDestination() {
		return this.destination;
	}

	@Nullable
	public final DistanceInfo getDistanceInfo() {
		return this.distanceInfo;
	}

	public final OrderProductInfo getProduct() {
		return this.product;
	}

	public final RouteStop getStart() {
		return this.start;
	}

	@Override
	public boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Header)) {
			return false;
		}
		Header o = (Header) obj;
		if (!Intrinsics.areEqual(this.start, o.start)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.destination, o.destination)) {
			return false;
		}
		// Intrinsics.areEqual treats two null distanceInfo values as equal.
		if (!Intrinsics.areEqual(this.distanceInfo, o.distanceInfo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.product, o.product)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// 31-based combination in field order; a null distanceInfo contributes 0, so the hash
		// agrees with equals field for field.
		int result = (this.start.hashCode() * 31) + this.destination.hashCode();
		DistanceInfo distanceInfo = this.distanceInfo;
		return (((result * 31) + (distanceInfo == null ? 0 : distanceInfo.hashCode())) * 31) + this.product.hashCode();
	}

	@Override
	public String toString() {
		return "Header(start=" + this.start + ", destination=" + this.destination + ", distanceInfo=" + this.distanceInfo + ", product=" + this.product + ")";
	}
}
