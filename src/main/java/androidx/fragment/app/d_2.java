/*
 * Runs a single job, code 5, which saves web search results of a source through the fragment b,
 * with c and d as its arguments. Every other code does nothing.
 */
package androidx.fragment.app;

import com.valtatec.app.model.modules.web.Source;

import app.related.MuvSearchFragment;

/**
 * Runs one of the app's actions chosen by a on b with the arguments c and d.
 */
public final class d_2 implements Runnable {

    public final Object b;
    public final Object c;
    public final Object d;
    public final int a;

    public d_2(Object b, Object c, Object d, int a) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.a = a;
    }

    @Override
    public final void run() {
        if (a == 5) {
            // The web search results d of source c are stored as posts, off the main thread.
            MuvSearchFragment fragment = (MuvSearchFragment) b;
            try {
                // Any exception from the save is swallowed, so a failed save goes unreported.
                fragment.saveResults(fragment.e0(), (Source) c, (kh.c_2) d);
            } catch (Exception ignored) {
            }
        }
    }
}
