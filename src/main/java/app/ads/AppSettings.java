/*
 * The protected constructor limits creation to subclasses and the app.ads package.
 */
package app.ads;

/** App settings read from remote config, under the name the player listeners use. */
public class AppSettings extends config.RemoteConfig {
    protected AppSettings() {
    }
}
