// Stand-in for com.google.firebase.components.ComponentRegistrarProcessor (obfuscated ma.f_2, firebase-components 17).
package ma;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
    // processRegistrar(registrar)
    List<b_2<?>> a(ComponentRegistrar registrar);
}
