/*
 * Inherits every static accessor; getInstance still resolves to RemoteConfig's and returns that
 * object.
 */
package config;

/**
 * Remote config under the name these callers use; see config.RemoteConfig.
 */
public class RemoteSettings extends config.RemoteConfig {
    protected RemoteSettings() {
    }
}
