// Stand-in for androidx.work.Data (WorkManager 2.9, obfuscated as androidx.work.b_2).
package androidx.work;

import java.util.HashMap;
import java.util.Map;

/** Data under its obfuscated name; the data the stand-ins make are of this class, so both names take them. */
public class b_2 extends Data {
    /** EMPTY */
    public static final b_2 c = new b_2(new HashMap<>());

    public b_2(Map<String, ?> values) {
        super(values);
    }
}
