/*
 * Holds only the Listener interface, whose callback receives the Provider. The private constructor
 * prevents instances.
 */
package provider;

/**
 * A provider whose value may arrive later; listeners are told when it does.
 */
public final class DeferredProvider {
    private DeferredProvider() {
    }

    public interface Listener {
        void onNativeComponentReady(Provider provider);
    }
}
