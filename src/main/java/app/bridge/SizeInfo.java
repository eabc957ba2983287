/*
 * Immutable width and height of the decoded video.
 */
package app.bridge;

/** Size of the decoded video (media3 VideoSize). */
public final class SizeInfo {
    public final int width;
    public final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
