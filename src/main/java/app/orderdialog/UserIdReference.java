package app.orderdialog;

import io.NonNull;

import kotlinruntime.PropertyReference1Impl;

import user.session.di.UserComponent;

/**
 * Property reference to UserComponent.userId. get casts its receiver, so any other type throws
 * ClassCastException.
 */
final class UserIdReference extends PropertyReference1Impl {
    public static final UserIdReference INSTANCE = new UserIdReference();

    UserIdReference() {
        super(UserComponent.class, "userId", "getUserId()Ljava/lang/String;", 0);
    }

    @Override
    @NonNull
    public Object get(@NonNull Object receiver) {
        return ((UserComponent) receiver).getUserId();
    }
}
