/*
 * Maps between data indices and adapter indices when ad slots sit at fixed steps: slot k is at
 * first() + k*(interval()+1), for k below both the loaded ad count and the limit. A slot counts
 * only while it lies within the data (slot(k) <= dataCount + k), so a short list shows no ads past
 * its end. The fields are read only through first(), interval() and limit(), each of which takes
 * the first positive value among its aliases.
 */
package nativeads;

/**
 * Where ads go among the rows of a list: the first at adapter index firstAdIndex, then one after
 * every dataBetweenAds data rows, at most adsLimit of them. The callers set these under several
 * names; a name left at 0 takes the value of the others.
 */
public class AdPlacement {
    public int firstAdIndex;
    public int firstAdPosition;
    public int dataBetweenAds;
    public int itemsBetweenAds;
    public int adInterval;
    public int adPositionInterval;
    public int adsLimit;
    public int adLimit;

    /**
     * Zero and negative values are skipped, and the result is 0 when no value is positive.
     */
    private static int first(int... values) {
        for (int value : values) {
            if (value > 0) {
                return value;
            }
        }
        return 0;
    }

    public int first() {
        return first(firstAdIndex, firstAdPosition);
    }

    public int interval() {
        // Always at least 1, so slots are at least two apart and the slot loops always end.
        return Math.max(1, first(dataBetweenAds, itemsBetweenAds, adInterval, adPositionInterval));
    }

    public int limit() {
        return first(adsLimit, adLimit);
    }

    /** The adapter index of ad slot k. */
    public int slot(int k) {
        // Example: first 2 and interval 3 give slots 2, 6 and 10.
        return first() + k * (interval() + 1);
    }

    /** The number of ad slots in use when adCount ads are loaded. */
    public int slots(int adCount) {
        int limit = limit();
        // With no limit, every loaded ad gets a slot.
        return limit > 0 ? Math.min(adCount, limit) : adCount;
    }

    /** Data index to adapter index. */
    public int getAdjustedPosition(int position, int adCount) {
        int adjusted = position;
        int slots = slots(adCount);
        // Each slot at or before the running index pushes it one step further. Example with slots
        // 2 and 6: data 5 becomes 6 and then 7.
        for (int k = 0; k < slots && slot(k) <= adjusted; k++) {
            adjusted++;
        }
        return adjusted;
    }

    public int toAdjustedPosition(int position, int adCount) {
        return getAdjustedPosition(position, adCount);
    }

    /** Whether the adapter index holds an ad. */
    public boolean isAd(int position, int adCount, int dataCount) {
        int slots = slots(adCount);
        for (int k = 0; k < slots; k++) {
            int slot = slot(k);
            if (slot == position) {
                // A slot past the end of the data is not an ad, which matches itemCount.
                return slot <= dataCount + k;
            }
            if (slot > position) {
                break;
            }
        }
        return false;
    }

    /** Adapter index to data index; an ad's index gives the data row after it. */
    public int getOriginalPosition(int position, int adCount, int dataCount) {
        int before = 0;
        int slots = slots(adCount);
        for (int k = 0; k < slots && slot(k) < position && slot(k) <= dataCount + k; k++) {
            before++;
        }
        // Clamped to 0..dataCount-1, so an ad's index or an index out of range still gives a valid
        // data row. With no data the result is 0.
        return Math.max(0, Math.min(position - before, Math.max(dataCount - 1, 0)));
    }

    public int toRawPosition(int position, int adCount, int dataCount) {
        return getOriginalPosition(position, adCount, dataCount);
    }

    public int toContentPosition(int position, int adCount, int dataCount) {
        return getOriginalPosition(position, adCount, dataCount);
    }

    public int toDataPosition(int position, int adCount, int dataCount) {
        return getOriginalPosition(position, adCount, dataCount);
    }

    public int getOriginalContentPosition(int position, int adCount, int dataCount) {
        return getOriginalPosition(position, adCount, dataCount);
    }

    /** Adapter rows for dataCount data rows. */
    public int itemCount(int dataCount, int adCount) {
        int slots = slots(adCount);
        int shown = 0;
        // Stops at the first slot beyond the data, since every later slot lies further still.
        for (int k = 0; k < slots && slot(k) <= dataCount + k; k++) {
            shown++;
        }
        return dataCount + shown;
    }
}
