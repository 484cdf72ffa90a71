/*
 * Produces a key string that lists name/version pairs. The Dependency set contributed through the
 * Firebase container is joined once, at construction. The dependencies held by the PickerDialogs
 * instance are joined again on every getDependencyKey call and appended after a space.
 * createFactory registers the provider so that the container injects the whole Dependency set.
 */
package app.components;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;

public class ComponentProvider implements DependencyKeyProvider {
    private final String dependencyKey;
    private final PickerDialogs config;

    ComponentProvider(Set<Dependency> dependencies, PickerDialogs config) {
        // Joined only here, in the set's iteration order; for {a/1, b/2} the stored key is "a/1
        // b/2", and an empty set gives "".
        dependencyKey = describeDependencies(dependencies);
        this.config = config;
    }

    public static Component<DependencyKeyProvider> createFactory() {
        return Component.builder(DependencyKeyProvider.class)
                .add(com.google.firebase.components.Dependency.setOf(Dependency.class))
                .factory(container -> createComponent(container))
                .build();
    }

    private static DependencyKeyProvider createComponent(ComponentContainer container) {
        return new ComponentProvider(container.setOf(Dependency.class), PickerDialogs.getInstance());
    }

    // Joins the dependencies as "name/version" pairs separated by spaces.
    private static String describeDependencies(Set<Dependency> dependencies) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<Dependency> iterator = dependencies.iterator(); iterator.hasNext(); ) {
            Dependency dependency = iterator.next();
            builder
                    .append(dependency.getName())
                    .append('/')
                    .append(dependency.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getDependencyKey() {
        // Example: a stored key "a/1" with config holding c/3 gives "a/1 c/3"; if the stored key
        // is empty, the result starts with a space.
        if (config.getDependencies().isEmpty()) {
            return dependencyKey;
        } else {
            return dependencyKey + " " + describeDependencies(config.getDependencies());
        }
    }
}
