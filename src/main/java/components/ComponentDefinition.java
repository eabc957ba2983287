/*
 * Describes one component for a container: the class it provides, the dependencies it needs, an
 * int kind and the factory that builds its value. Definitions come only from builder(type).
 * Callers set the builder's public type and factory fields, call add for each dependency, then
 * build, which snapshots the builder into final fields.
 */
package components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A component: the type it provides, its dependencies, its kind and its factory.
 */
public final class ComponentDefinition<T> {
    public final Class<T> providedType;
    public final Set<Dependency> dependencies;
    public final int type;
    public final ComponentFactory factory;

    private ComponentDefinition(Builder<T> builder) {
        this.providedType = builder.providedType;
        // Copies into a new set before wrapping it, so later add calls on the same builder never
        // change a definition already built; insertion order is kept.
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(builder.dependencies));
        this.type = builder.type;
        this.factory = builder.factory;
    }

    public static <T> Builder<T> builder(Class<T> providedType) {
        return new Builder<>(providedType);
    }

    public static final class Builder<T> {
        final Class<T> providedType;
        final Set<Dependency> dependencies = new LinkedHashSet<>();
        public int type;
        public ComponentFactory factory;

        Builder(Class<T> providedType) {
            this.providedType = providedType;
        }

        public Builder<T> add(Dependency dependency) {
            // Classes are compared by identity, so depending on a supertype or subtype of the
            // provided type is allowed. Dependency does not override equals, so two separate
            // Dependency.required(X) objects are both kept, and a null dependency throws
            // NullPointerException here.
            if (dependency.type == providedType) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            dependencies.add(dependency);
            return this;
        }

        public ComponentDefinition<T> build() {
            // The factory is the only required property; type stays 0 when never set, and an empty
            // dependency set is valid.
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentDefinition<>(this);
        }
    }
}
