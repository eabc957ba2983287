/*
 * Compares two Subtitles through k_2.byTitle, so both comparators give the same order;
 * non-Subtitle arguments throw ClassCastException.
 */
package i2;

import java.util.Comparator;

import com.valtatec.app.model.streaming.subtitles.Subtitle;

/** One of the app's list orders; kind 2 puts subtitle tracks in the order of their titles. */
public final class g implements Comparator<Object> {
    public final int kind;

    public g(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return k_2.byTitle((Subtitle) first, (Subtitle) second);
    }
}
