/*
 * Adds a fixed version string to the inherited settings.
 */
package app.config;

/**
 * The same settings as ads.AppConfig, with the app's version name.
 */
public class AppConfig extends ads.AppConfig {
    public static final String version = "1.0";

    protected AppConfig() {
    }
}
