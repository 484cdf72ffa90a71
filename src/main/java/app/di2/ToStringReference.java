package app.di2;

import messaging.MessagingToken;
import app.kotlin.j_2;

/**
 * Write-side mapper. It turns a MessagingToken back into the String kept in the file.
 */
final class ToStringReference extends j_2 implements wm.l_2 {
    public static final ToStringReference INSTANCE = new ToStringReference();

    ToStringReference() {
        super(1, MessagingToken.class, "toString", "toString-impl(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public final String invokeToString(String p0) {
        xm.l_2.f(p0, "p0");
        return MessagingToken.toStringImpl(p0);
    }

    @Override
    public Object h(Object obj) {
        return invokeToString(((MessagingToken) obj).getValue());
    }
}
