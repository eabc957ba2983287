/*
 * Casts both arguments to Subtitle and orders them with byTitle, which g also uses.
 */
package i2;

import java.util.Comparator;

import com.valtatec.app.model.streaming.subtitles.Subtitle;

/** One of the app's list orders; kind 4 puts subtitle tracks in the order of their titles. */
public final class k_2 implements Comparator<Object> {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return byTitle((Subtitle) first, (Subtitle) second);
    }

    /** Case is ignored, and a missing title sorts as an empty one. */
    static int byTitle(Subtitle first, Subtitle second) {
        String a = first.title != null ? first.title : "";
        String b = second.title != null ? second.title : "";
        // compareToIgnoreCase puts "apple" before "Banana"; an untitled track, read as "", sorts
        // before every titled one.
        return a.compareToIgnoreCase(b);
    }
}
