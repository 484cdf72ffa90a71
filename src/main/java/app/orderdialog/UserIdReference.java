/*
 * Kotlin property reference to UserComponent.userId: the constructor passes the owner class, name
 * and JVM getter signature, and get calls userId() on the receiver.
 */
package app.orderdialog;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.PropertyReference1Impl;

import user.session.di.UserComponent;

final class UserIdReference extends PropertyReference1Impl {
    public static final UserIdReference INSTANCE = new UserIdReference();

    UserIdReference() {
        super(UserComponent.class, "userId", "getUserId()Ljava/lang/String;", 0);
    }

    @Override
    @NotNull
    public Object get(@NotNull Object receiver) {
        // A receiver that is not a UserComponent throws ClassCastException.
        return ((UserComponent) receiver).userId();
    }
}
