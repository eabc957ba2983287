/*
 * Holds the listener h; the inner class a_2 records its enclosing a1 in this$0 so it can reach h.
 */
package app.dispatch2;

/** The playlist's media sources (media3 MediaSourceList), whose events go to h. */
public final class a1 {
    public e2.y_2 h;

    /** Forwards the events of one source to the list's listener. */
    public final class a_2 {
        public final a1 this$0 = a1.this;
    }
}
