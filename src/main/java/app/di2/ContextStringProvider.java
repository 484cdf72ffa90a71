package app.di2;

import android.content.Context;

import im.a_2;
import rf.e_2;
import rf.h_2;

/**
 * Supplies the String that NetworkModule derives from a Context through provideDefaultString.
 */
public final class ContextStringProvider implements e_2<String> {
    private final NetworkModule module;

    private final a_2<Context> contextProvider;

    public ContextStringProvider(NetworkModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideContextString(module, contextProvider.get());
    }

    public static ContextStringProvider create(NetworkModule module,
                                               a_2<Context> contextProvider) {
        return new ContextStringProvider(module, contextProvider);
    }

    public static String provideContextString(NetworkModule instance, Context context) {
        return h_2.f(instance.provideDefaultString(context));
    }
}
