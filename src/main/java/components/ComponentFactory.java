/*
 * Turns a container into a component value; ConstantFactory is one that ignores the container.
 */
package components;

/**
 * Makes a component's value from its container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
