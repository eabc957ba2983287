// Stand-in for androidx.activity.OnBackPressedDispatcher (Activity 1.8).
package androidx.activity;

/** Gives a back press to the fallback; nothing here adds callbacks that would take it first. */
public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** onBackPressed(). */
    public void b() {
        // Every press goes straight to the fallback, because no callbacks are ever added; the
        // library's dispatcher first offers the press to enabled callbacks.
        if (fallback != null) {
            fallback.run();
        }
    }
}
