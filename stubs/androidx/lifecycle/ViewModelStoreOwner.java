// Stand-in for androidx.lifecycle.ViewModelStoreOwner (Lifecycle 2.6).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
