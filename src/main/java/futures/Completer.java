/*
 * set returns true only on the first call; later calls return false and leave the future's value
 * unchanged.
 */
package futures;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future handed out with it, once.
 */
public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }
}
