/*
 * Kotlin property reference to UserComponent.userId. get casts its argument to UserComponent and
 * returns userId(), so a null or other argument throws.
 */
package user.session.di;

import kotlin.jvm.internal.PropertyReference1Impl;

import org.jetbrains.annotations.Nullable;

final class UserIdGetter extends PropertyReference1Impl {
    public static final UserIdGetter INSTANCE = new UserIdGetter();

    UserIdGetter() {
        super(UserComponent.class, "userId", "getUserId()Ljava/lang/String;", 0);
    }

    @Override
    @Nullable
    public Object get(@Nullable Object obj) {
        return ((UserComponent) obj).userId();
    }
}
