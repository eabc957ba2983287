/*
 * Adds nothing to config.RemoteConfig, and its protected constructor limits creation to package
 * ads and subclasses.
 */
package ads;

/**
 * Remote config under the name these callers use; see config.RemoteConfig.
 */
public class RemoteConfigHelper extends config.RemoteConfig {
    protected RemoteConfigHelper() {
    }
}
