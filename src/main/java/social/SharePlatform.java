package social;

/**
 * The share targets under the name the entry and post screens use; see share.SharePlatform.
 */
public enum SharePlatform implements sharing.SharePlatform {
    ANDROID(null),
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    TELEGRAM("org.telegram.messenger"),
    TWITTER("com.twitter.android");

    public final String packageName;

    SharePlatform(String packageName) {
        this.packageName = packageName;
    }
}
