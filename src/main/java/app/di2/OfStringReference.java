/*
 * A Kotlin function reference bound to MessagingToken.Companion that turns a String into a
 * MessagingToken. invoke casts its argument to String, checks that it is not null, runs ofString
 * on the bound receiver, and wraps the result with MessagingToken.of. An argument that is not a
 * String fails with ClassCastException.
 */
package app.di2;

import messaging.MessagingToken;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class OfStringReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    OfStringReference(Object obj) {
        super(1, obj, MessagingToken.Converter.class, "ofString", "ofString-nqkqgi0(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public final String invokeOfString(String p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return ((MessagingToken.Converter) this.receiver).ofString(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return MessagingToken.of(invokeOfString((String) obj));
    }
}
