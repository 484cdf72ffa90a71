/*
 * Adapts a Kotlin two-argument function to RxJava's BiFunction: apply forwards both arguments to
 * invoke and returns its result unchanged.
 */
package eu.syrelio.features.maps.order.target;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BiFunctionAdapter implements BiFunction {
	private final Function2 function;

	public BiFunctionAdapter(Function2 function) {
		Intrinsics.checkNotNullParameter(function, "function");
		this.function = function;
	}

	@Override
	public final Object apply(Object p0, Object p1) {
		return this.function.invoke(p0, p1);
	}
}
