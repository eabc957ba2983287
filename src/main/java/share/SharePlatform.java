/*
 * Each constant takes one package name and stores it in packageName, key and value alike; null
 * means there is no app to target.
 */
package share;

/**
 * Share targets with the package of the app that receives them; ANDROID is the system chooser
 * and MESSAGE, COPY and REPORT stay in this app.
 */
public enum SharePlatform {
    /**
     * A null package sends the share to the system chooser in ServerSelectListener.share.
     */
    ANDROID(null),
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    TELEGRAM("org.telegram.messenger"),
    TWITTER("com.twitter.android"),
    MESSAGE(null),
    COPY(null),
    REPORT(null);

    public final String packageName;
    public final String key;
    public final String value;

    SharePlatform(String packageName) {
        this.packageName = packageName;
        this.key = packageName;
        this.value = packageName;
    }
}
