/*
 * Holds one deep link string that cannot be replaced after construction.
 */
package app.linkdata;

/**
 * The deep link carried by a dynamic link.
 */
public final class LinkData {
    public final String deepLink;

    public LinkData(String deepLink) {
        this.deepLink = deepLink;
    }
}
