package app.components;

import android.content.Context;

import registry.ComponentLookup;
import registry.ComponentRequirement;
import registry.ComponentSpec;

public class ComponentFactory {
    /**
     * Adds a fixed name/version pair into the Dependency set.
     */
    public static ComponentSpec<?> createStaticFactory(String name, String version) {
        return ComponentSpec.intoSet(Dependency.of(name, version), Dependency.class);
    }

    /**
     * The version is resolved from the Context only when the set is built, so a Context component
     * must be registered.
     */
    public static ComponentSpec<?> createContextFactory(String name, NameResolver<Context> resolver) {
        return ComponentSpec.intoSetBuilder(Dependency.class)
                .add(ComponentRequirement.required(Context.class))
                .factory(container -> createInstance(name, resolver, container))
                .build();
    }

    private static Dependency createInstance(String name, NameResolver resolver, ComponentLookup container) {
        // The resolver is raw, so the lookup result is cast to Context here.
        return Dependency.of(name, resolver.resolve((Context) container.get(Context.class)));
    }

    public interface NameResolver<T> {
        String resolve(T object);
    }
}
