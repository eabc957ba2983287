// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (Lifecycle 2.6).
package androidx.lifecycle;

public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
