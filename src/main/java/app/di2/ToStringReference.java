/*
 * An unbound function reference, shared through INSTANCE, that turns a MessagingToken back into
 * its String form. invoke casts the argument to MessagingToken, reads getToken, checks that it is
 * not null, and passes it to MessagingToken.toStringImpl. An argument of the wrong type fails with
 * ClassCastException.
 */
package app.di2;

import messaging.MessagingToken;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ToStringReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ToStringReference INSTANCE = new ToStringReference();

    ToStringReference() {
        super(1, MessagingToken.class, "toString", "toString-impl(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public final String invokeToString(String p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return MessagingToken.toStringImpl(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return invokeToString(((MessagingToken) obj).getToken());
    }
}
