/*
 * Rebuilds the list of components from a registrar, giving each named one a TracedComponentFactory
 * in the sixth constructor slot while copying its other fields.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ma.b_2;
import ma.e_2;
import ma.f_2;

public final class TracingComponentRegistrar implements f_2 {

  // Replaces the factory of every named component with a traced one.
  @Override
  public final List<b_2<?>> a(ComponentRegistrar componentRegistrar) {

    ArrayList list = new ArrayList();
    Iterator it = componentRegistrar.getComponents().iterator();
    while (it.hasNext()) {
      b_2 component = (b_2) it.next();
      String name = component.a;
      // Components with a null name are added as they are, and the list keeps input order, so
      // [named "x", unnamed] becomes [rebuilt "x", the same unnamed object].
      if (name != null) {
        e_2 tracedComponentFactory =
                new TracedComponentFactory(name, component);
        component =
                new b_2(
                        name,
                        component.b,
                        component.c,
                        component.d,
                        component.e,
                        tracedComponentFactory,
                        component.g);
      }
      list.add(component);
    }
    return list;
  }
}
