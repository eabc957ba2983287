// Stand-in for com.google.firebase.components.ComponentFactory (obfuscated ma.e_2, firebase-components 17).
package ma;

public interface e_2 {
    // create(container)
    Object g(v_2 container);
}
