// Stand-in for the obfuscated kotlin.collections.CollectionsKt (ba.f_2, Kotlin 1.9).
package ba;

import java.util.Collections;
import java.util.List;

public final class f_2 {
    private f_2() {
    }

    /** optimizeReadOnlyList */
    public static <T> List<T> E(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    /** listOf(element) */
    public static <T> List<T> x(T element) {
        return Collections.singletonList(element);
    }
}
