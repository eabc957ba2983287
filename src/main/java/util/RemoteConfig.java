/*
 * Adds nothing to config.RemoteConfig; the inherited static members are reached through this name.
 */
package util;

/**
 * Remote config under the name these callers use; see config.RemoteConfig.
 */
public class RemoteConfig extends config.RemoteConfig {
    protected RemoteConfig() {
    }
}
