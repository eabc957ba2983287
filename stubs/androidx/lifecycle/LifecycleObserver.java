// Stand-in for androidx.lifecycle.LifecycleObserver (Lifecycle 2.6).
package androidx.lifecycle;

public interface LifecycleObserver {
}
