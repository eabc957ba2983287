/*
 * Constants that alias two SharePlatform values, so callers compare the same enum instances.
 */
package share;

/** The share targets that the players check for an installed app, as SharePlatform holds them. */
public final class ShareApp {
    public static final SharePlatform TELEGRAM = SharePlatform.TELEGRAM;
    public static final SharePlatform TWITTER = SharePlatform.TWITTER;

    private ShareApp() {
    }
}
