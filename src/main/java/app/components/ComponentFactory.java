/*
 * Builds Firebase component registrations that each add one name/version Dependency of this
 * package, not Firebase's own Dependency, to the set of Dependency values that ComponentProvider
 * later joins into its key. The static form fixes the version up front. The Context form declares
 * Context as required and computes the version from it when the container runs the factory.
 */
package app.components;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;

public class ComponentFactory {
    public static Component<?> createStaticFactory(String name, String version) {
        return Component.intoSet(Dependency.of(name, version), Dependency.class);
    }

    public static Component<?> createContextFactory(String name, NameResolver<Context> resolver) {
        return Component.intoSetBuilder(Dependency.class)
                .add(com.google.firebase.components.Dependency.required(Context.class))
                .factory(container -> createInstance(name, resolver, container))
                .build();
    }

    private static Dependency createInstance(String name, NameResolver resolver, ComponentContainer container) {
        return Dependency.of(name, resolver.resolve((Context) container.get(Context.class)));
    }

    public interface NameResolver<T> {
        String resolve(T object);
    }
}
