// Stand-in for a 2-D bit matrix (ZXing's BitMatrix): width x height bits, set by region.
package matrix;

public final class BitGrid {
    private final int width;
    private final boolean[] bits;

    public BitGrid(int width, int height) {
        this.width = width;
        this.bits = new boolean[width * height];
    }

    /**
     * Unlike ZXing, there are no bounds checks, so wide regions wrap into later rows.
     */
    public void setRegion(int left, int top, int regionWidth, int regionHeight) {
        for (int y = top; y < top + regionHeight; y++) {
            for (int x = left; x < left + regionWidth; x++) {
                bits[y * width + x] = true;
            }
        }
    }
}
