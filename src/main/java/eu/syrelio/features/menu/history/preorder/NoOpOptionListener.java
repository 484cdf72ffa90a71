package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.forms.FormItem;

import functions.Function1;

import lang.Unit;

import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

/**
 * Shared option listener that ignores every item; it only rejects null.
 */
final class NoOpOptionListener extends Lambda implements Function1 {
	public static final NoOpOptionListener INSTANCE = new NoOpOptionListener();

	public final void accept(FormItem it) {
		Intrinsics.checkNotNullParameter(it, "it");
	}

	@Override
	public Object invoke(Object p1) {
		accept((FormItem) p1);
		return Unit.INSTANCE;
	}

	NoOpOptionListener() {
		super(1);
	}
}
