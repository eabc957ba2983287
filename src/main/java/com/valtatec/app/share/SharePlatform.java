package com.valtatec.app.share;

/**
 * The share targets under the name the stream detail sheet's share buttons use; see share.SharePlatform.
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
