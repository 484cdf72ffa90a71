/*
 * Predicate used to keep only empty raw query text: it returns true only for a zero-length string,
 * and it describes itself as a reference to the standard isEmpty for CharSequence.
 */
package eu.syrelio.features.maps.address;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class EmptyQueryCheck extends FunctionReferenceImpl implements Function1 {
    public static final EmptyQueryCheck INSTANCE = new EmptyQueryCheck();

    EmptyQueryCheck() {
        super(1, StringsKt.class, "isEmpty", "isEmpty(Ljava/lang/CharSequence;)Z", 1);
    }

    public final Boolean invoke(String query) {
        Intrinsics.checkNotNullParameter(query, "p0");
        return Boolean.valueOf(query.length() == 0);
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((String) p0);
    }
}
