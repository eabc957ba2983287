// Stand-in for the obfuscated kotlin.collections.builders.ListBuilder (tf.a_2, Kotlin 1.9): the row ids an insert returns.
package tf;

import java.util.ArrayList;

public final class a_2 extends ArrayList<Long> {

    public a_2() {
    }

    public a_2(int capacity) {
        super(capacity);
    }
}
