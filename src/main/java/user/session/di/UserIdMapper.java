/*
 * Maps the optional current UserComponent to its user id, giving the empty string when no
 * component is present. UserSessionManager uses it to derive its current user id stream.
 */
package user.session.di;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserIdMapper extends Lambda<String> implements Function1<Optional<UserComponent>, String> {
    public static final UserIdMapper INSTANCE = new UserIdMapper();

    UserIdMapper() {
        super(1);
    }

    /**
     * Shared helper used by FunctionAdapter.apply: invokes the given Function1 and casts its
     * result to String.
     */
    public static String mapUserId(Function1 function, Object o) {
        return applyTransform(function, o);
    }

    private static final String applyTransform(Function1 tmp0, Object o) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (String) tmp0.invoke(o);
    }

    @Override
    public final String invoke(Optional<UserComponent> optionalUserComponent) {
        Intrinsics.checkNotNullParameter(optionalUserComponent, "optionalUserComponent");
        Function1<UserComponent, String> objectTransform = UserIdGetter.INSTANCE;

        return (String) optionalUserComponent.map(new FunctionAdapter(objectTransform)).orElse("");
    }
}
