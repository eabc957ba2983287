// Stand-in for com.google.android.gms.measurement.internal.zzlh, the measurement worker (obfuscated n8.c7_2).
package n8;

/** Analytics is not rebuilt: queued work is dropped. */
public final class c7_2 {
    public d4_2 l;   // service

    // The work queue.
    public c7_2 r() {
        return this;
    }

    // Queues a task; nothing is sent, so it is not run.
    public void D(Runnable task) {
    }
}
