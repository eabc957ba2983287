/*
 * Gives this name its own lazily made singleton, distinct from RemoteConfig.getInstance's object,
 * though both read the same Firebase values.
 */
package config;

/**
 * Remote config under the name these callers use; see RemoteConfig.
 */
public class RemoteConfigStore extends RemoteConfig {
    private static RemoteConfigStore instance;

    protected RemoteConfigStore() {
    }

    public static synchronized RemoteConfigStore getInstance() {
        if (instance == null) {
            instance = new RemoteConfigStore();
        }
        return instance;
    }
}
