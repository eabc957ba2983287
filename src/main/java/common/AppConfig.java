/*
 * Inherits everything from ads.AppConfig; the protected constructor limits instantiation to this
 * package or subclasses.
 */
package common;

/**
 * The same settings as ads.AppConfig, under the name MyMainActivity uses.
 */
public class AppConfig extends ads.AppConfig {
    protected AppConfig() {
    }
}
