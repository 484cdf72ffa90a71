/*
 * Looks up injector factories by the fully qualified class name of an instance. Factories keyed by
 * class and factories keyed by name string are combined into one map, built once in the
 * constructor.
 */
package user.session.di;

import dagger.android.AndroidInjector;

import javax.inject.Provider;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class InjectorFactoryProvider {
    private final Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactories;

    public InjectorFactoryProvider(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys, Map<String, Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        Intrinsics.checkNotNullParameter(injectorFactoriesWithClassKeys, "injectorFactoriesWithClassKeys");
        Intrinsics.checkNotNullParameter(injectorFactoriesWithStringKeys, "injectorFactoriesWithStringKeys");
        Map<String, Provider<AndroidInjector.Factory<?>>> merged = new java.util.LinkedHashMap<>();
        for (Map.Entry<Class<?>, Provider<AndroidInjector.Factory<?>>> entry : injectorFactoriesWithClassKeys.entrySet()) {
            merged.put(entry.getKey().getName(), entry.getValue());
        }
        // String keys are added after the class-derived ones, so on a clash the string-keyed
        // provider wins; for example, a class key for com.x.Foo and a string key "com.x.Foo" leave
        // only the latter.
        merged.putAll(injectorFactoriesWithStringKeys);
        this.injectorFactories = merged;
    }

    @Nullable
    public final <T> Provider<AndroidInjector.Factory<?>> getInjectorFactory(T instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        // Matches the exact runtime class only, so a subclass instance does not find its parent's
        // entry and gets null when nothing is registered.
        return this.injectorFactories.get(instance.getClass().getName());
    }
}
