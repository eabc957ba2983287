/*
 * Wraps a fixed value as a ComponentFactory. create ignores its container, so every call returns
 * the same reference, null included.
 */
package components;

/**
 * A factory that always gives the same value.
 */
public final class ConstantFactory implements ComponentFactory {
    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
