/*
 * A single shared predicate that is true only for zero-length text; AddressInputView uses it with
 * skipWhile to drop the leading empty text changes before typing starts.
 */
package eu.syrelio.features.maps.order.target;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class EmptyTextPredicate extends Lambda<Boolean> implements Function1<CharSequence, Boolean> {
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
