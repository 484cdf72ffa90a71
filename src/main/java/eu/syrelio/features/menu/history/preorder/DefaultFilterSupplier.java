/*
 * Singleton zero-argument Kotlin function that yields a one-element sequence holding
 * PointLatLng.Companion.getZero(). PreOrderFilters passes it to ifEmpty as the fallback point set.
 */
package eu.syrelio.features.menu.history.preorder;

import kotlin.jvm.functions.Function0;

import app.location3.PointLatLng;

import kotlin.jvm.internal.Lambda;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

final class DefaultFilterSupplier extends Lambda<Sequence<? extends PointLatLng>> implements Function0<Sequence<? extends PointLatLng>> {
	public static final DefaultFilterSupplier INSTANCE = new DefaultFilterSupplier();

	@Override
	public final Sequence<PointLatLng> invoke() {
		return SequencesKt.sequenceOf(new PointLatLng[]{PointLatLng.Companion.getZero()});
	}

	DefaultFilterSupplier() {
		// Arity 0 matches Function0.
		super(0);
	}
}
