/*
 * Maps a ComponentRegistrar to a raw List, leaving the element type unchecked by the compiler.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Lists the components of a registrar.
 */
public interface ComponentRegistry {
    List listComponents(ComponentRegistrar registrar);
}
