/*
 * Holds the decoded video's width and height, fixed at construction with no checks.
 */
package app.bridge;

/** Size of the decoded video (media3 VideoSize). */
public final class u0_2 {
    public final int width;
    public final int height;

    public u0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
