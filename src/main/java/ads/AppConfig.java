/*
 * Adds no members. Its protected constructor leaves creation to subclasses, so the class serves
 * only as a name for the inherited static calls.
 */
package ads;

/**
 * App settings read from remote config, under the name BaseActivity and the workers use. The
 * accessors and initRemoteConfig(Context) are those of config.RemoteConfig.
 */
public class AppConfig extends config.RemoteConfig {
    protected AppConfig() {
    }
}
