/*
 * Sorts Server objects by position, ascending.
 */
package sort;

import com.valtatec.app.model.streaming.Server;

import java.util.Comparator;

/** Orders servers; kind 3: by position, lowest first (a null server counts as position 0). */
public final class IndexedComparator implements Comparator<Object> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // A null counts as 0, so with positions 2, null, 0 a stable sort gives null, 0, 2, the two
        // equal entries keeping their order.
        int position1 = a != null ? ((Server) a).position : 0;
        int position2 = b != null ? ((Server) b).position : 0;
        return Integer.compare(position1, position2);
    }
}
