// Stand-in for com.google.firebase.components.ComponentRegistrar (firebase-components 17).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List<ma.b_2<?>> getComponents();
}
