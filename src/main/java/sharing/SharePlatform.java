package sharing;

/**
 * Where a share goes. The share sheet takes any of the app's SharePlatform enums (share.,
 * social., model., app.share., com.valtatec.app.share.), which all implement this; the
 * constants here are share.SharePlatform's.
 */
public interface SharePlatform {
    share.SharePlatform ANDROID = share.SharePlatform.ANDROID;
    share.SharePlatform WHATSAPP = share.SharePlatform.WHATSAPP;
    share.SharePlatform FACEBOOK = share.SharePlatform.FACEBOOK;
    share.SharePlatform TELEGRAM = share.SharePlatform.TELEGRAM;
    share.SharePlatform TWITTER = share.SharePlatform.TWITTER;
    share.SharePlatform MESSAGE = share.SharePlatform.MESSAGE;
    share.SharePlatform COPY = share.SharePlatform.COPY;
    share.SharePlatform REPORT = share.SharePlatform.REPORT;

    /** The constant's name, e.g. "TELEGRAM". */
    String name();

    static share.SharePlatform valueOf(String name) {
        return share.SharePlatform.valueOf(name);
    }
}
