/*
 * Stores the native component in an AtomicReference that starts empty, so threads can set and read
 * it without locking.
 */
package crash;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the native component once it becomes available.
 */
public final class NativeCrashHandler {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
