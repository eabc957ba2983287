// Stand-in for androidx.lifecycle.LifecycleEventObserver (Lifecycle 2.6).
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
