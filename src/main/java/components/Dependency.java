/*
 * Names a class a component needs. The private constructor is reached only through required, so
 * required is always true. Builder.add rejects a type equal to the component's own.
 */
package components;

/**
 * A type a component needs from its container.
 */
public final class Dependency {
    public final Class<?> type;
    public final boolean required;

    private Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, true);
    }
}
