/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so the nonce and error handlers can be passed to
 * Single.subscribe; each value is forwarded and the result dropped.
 */
package app.payment3;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
	private final Function1 function;

	FunctionConsumer(Function1 function) {
		Intrinsics.checkNotNullParameter(function, "function");
		this.function = function;
	}

	@Override
	public final void accept(Object t) {
		this.function.invoke(t);
	}
}
