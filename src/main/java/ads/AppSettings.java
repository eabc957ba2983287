/*
 * Adds no members beyond the static accessors inherited from config.RemoteConfig.
 */
package ads;

/**
 * App settings read from remote config, under the name the entry and web screens use; see
 * config.RemoteConfig.
 */
public class AppSettings extends config.RemoteConfig {
    protected AppSettings() {
    }
}
