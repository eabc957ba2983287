// Stand-in for androidx.lifecycle.ViewModel (Lifecycle 2.6).
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    /**
     * Only onCleared runs here; the library's clear also closes the Closeable objects tagged on or
     * added to the model.
     */
    final void clear() {
        onCleared();
    }
}
