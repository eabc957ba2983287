/*
 * Wraps a single LinkData result whose reference cannot be changed after construction; callers
 * check data for null.
 */
package app.links;

import app.linkdata.LinkData;

/**
 * The result of a dynamic link lookup; data is null when there was no link.
 */
public final class PendingLink {
    public final LinkData data;

    public PendingLink(LinkData data) {
        this.data = data;
    }
}
