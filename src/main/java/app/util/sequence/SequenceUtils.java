/*
 * Drains a LazyIterable into a new ArrayList in order and returns ba.f_2.E applied to that list.
 * An endless source never returns.
 */
package app.util.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequenceUtils extends SequenceBase {

    public static final List toList(LazyIterable sequence) {
        ArrayList list = new ArrayList();

        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); list.add(iterator.next())) {
        }

        return ba.f_2.E(list);
    }
}
