/*
 * A single-argument function object that takes the value out of a user Resource. Its shared
 * instance serves as a map step, and the result may be null.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resource.Resource;

import eu.syrelio.api.model.user.User;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

final class UserExtractor extends Lambda<User> implements Function1<Resource<User>, User> {

    public static final UserExtractor instance = new UserExtractor();

    UserExtractor() {
        // The 1 passed up is the function's arity.
        super(1);
    }

    @Override
    @Nullable
    public final User invoke(Resource<User> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getValue();
    }
}
