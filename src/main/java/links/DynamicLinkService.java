/*
 * Lazily creates one process-wide instance; each newLinkRequest call gives a fresh LinkRequest.
 */
package links;

import requests.LinkRequest;

/**
 * Builds share links. The link service is not rebuilt.
 */
public final class DynamicLinkService {
    private static DynamicLinkService instance;

    private DynamicLinkService() {
    }

    /**
     * synchronized, so two first calls on different threads still make only one instance.
     */
    public static synchronized DynamicLinkService getInstance(Object app) {
        if (instance == null) {
            instance = new DynamicLinkService();
        }
        return instance;
    }

    public LinkRequest newLinkRequest() {
        return new LinkRequest();
    }
}
