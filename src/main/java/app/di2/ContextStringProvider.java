/*
 * Supplies a String that NetworkModule.provideDefaultString derives from an Android Context. Each
 * get() resolves the Context through its Provider and calls the static provideContextString, which
 * throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStringProvider implements Factory<String> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public ContextStringProvider(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideContextString(module, contextProvider.get());
    }

    public static ContextStringProvider create(NetworkModule module,
                                               Provider<Context> contextProvider) {
        return new ContextStringProvider(module, contextProvider);
    }

    /**
     * Static, so the value can be computed from a ready Context without building the factory.
     */
    public static String provideContextString(NetworkModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideDefaultString(context));
    }
}
