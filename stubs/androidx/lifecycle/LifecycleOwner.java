// Stand-in for androidx.lifecycle.LifecycleOwner (Lifecycle 2.6).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
