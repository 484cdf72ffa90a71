package eu.syrelio.features.menu.history.preorder;

import functions.Function0;

import app.location3.PointLatLng;

import app.kotlin.Lambda;

import sequences.FragmentHierarchy;
import sequences.ViewSequence;

/**
 * Fallback for PreOrderFilters when no address or route point exists: a sequence with the single
 * default point.
 */
final class DefaultFilterSupplier extends Lambda<ViewSequence<? extends PointLatLng>> implements Function0<ViewSequence<? extends PointLatLng>> {
	public static final DefaultFilterSupplier INSTANCE = new DefaultFilterSupplier();

	@Override
	public final ViewSequence<PointLatLng> invoke() {
		return FragmentHierarchy.sequenceOf(new PointLatLng[]{PointLatLng.INSTANCE.getDefault()});
	}

	DefaultFilterSupplier() {
		super(0);
	}
}
