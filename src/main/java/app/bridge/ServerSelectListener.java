/*
 * Immutable triple of color space, range and transfer that rebuilds itself from a Bundle through
 * CREATOR.
 */
package app.bridge;

/** The color of a video format (media3 ColorInfo). */
public final class ServerSelectListener implements Provider {
    private static final String FIELD_COLOR_SPACE = "0";
    private static final String FIELD_COLOR_RANGE = "1";
    private static final String FIELD_COLOR_TRANSFER = "2";
    /**
     * Missing keys read as -1, so an empty bundle gives (-1, -1, -1). The keys are private, so
     * only this class reads them.
     */
    public static final Provider.ProviderCallback CREATOR = bundle -> new ServerSelectListener(
            bundle.getInt(FIELD_COLOR_SPACE, -1), bundle.getInt(FIELD_COLOR_RANGE, -1),
            bundle.getInt(FIELD_COLOR_TRANSFER, -1));

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;

    public ServerSelectListener(int colorSpace, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
