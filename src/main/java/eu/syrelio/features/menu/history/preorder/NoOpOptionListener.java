/*
 * Singleton one-argument Kotlin function that takes a FormItem and does nothing beyond a non-null
 * check. PreOrderOptionsController passes it as the third listener.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.forms.FormItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpOptionListener extends Lambda implements Function1 {
	public static final NoOpOptionListener INSTANCE = new NoOpOptionListener();

	public final void accept(FormItem it) {
		Intrinsics.checkNotNullParameter(it, "it");
	}

	@Override
	public Object invoke(Object p1) {
		// A non-FormItem argument fails here with ClassCastException.
		accept((FormItem) p1);
		return Unit.INSTANCE;
	}

	NoOpOptionListener() {
		super(1);
	}
}
