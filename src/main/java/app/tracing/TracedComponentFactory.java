/*
 * TracingComponentRegistrar creates one of these for each named component, passing the name and
 * the original component whose f field g later calls.
 */
package app.tracing;

import android.os.Trace;

import ma.b_2;
import ma.e_2;
import ma.v_2;

// Runs a component's factory inside a trace section named after the component.
public final class TracedComponentFactory implements e_2 {

  public final String traceName;

  public final b_2 component;

  public TracedComponentFactory(String traceName, b_2 component) {
    this.traceName = traceName;
    this.component = component;
  }

  @Override
  public final Object g(v_2 componentContainer) {
      String sectionName = traceName;
      b_2 definition = component;
      // endSection sits in finally so the section is closed even when the wrapped call throws,
      // which keeps begin and end paired on this thread.
      try {
          Trace.beginSection(sectionName);
          Object apply = definition.f.g(componentContainer);
          return apply;
      } finally {
          Trace.endSection();
      }
  }
}
