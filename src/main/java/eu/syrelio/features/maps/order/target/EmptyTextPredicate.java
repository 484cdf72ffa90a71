package eu.syrelio.features.maps.order.target;

import app.kotlin.Intrinsics;
import app.kotlin.Lambda;

import functions.Function1;

/**
 * True only for zero-length text; whitespace-only text counts as non-empty.
 */
final class EmptyTextPredicate extends Lambda implements Function1<CharSequence, Boolean> {
	public static final EmptyTextPredicate INSTANCE = new EmptyTextPredicate();

	@Override
	public final Boolean invoke(CharSequence it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it.length() == 0;
	}

	EmptyTextPredicate() {
		super(1);
	}
}
