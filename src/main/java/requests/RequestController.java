package requests;

import java.util.ArrayDeque;
import java.util.Queue;

/** Queues requests and runs them when dispatched; scheduled is set while a dispatch is pending. */
public class RequestController {
    public volatile boolean scheduled;
    private final Queue<Runnable> pending = new ArrayDeque<>();

    public synchronized void add(Runnable request) {
        pending.add(request);
    }

    public void dispatch() {
        Runnable request;
        while ((request = poll()) != null) {
            request.run();
        }
        scheduled = false;
    }

    private synchronized Runnable poll() {
        return pending.poll();
    }
}
