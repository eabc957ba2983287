package components;

/**
 * Gives the components that a factory depends on.
 */
public interface ComponentContainer extends ma.v_2 {
}
