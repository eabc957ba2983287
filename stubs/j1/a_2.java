// Stand-in for androidx.lifecycle.viewmodel.CreationExtras under its obfuscated name j1.a_2 (Lifecycle 2.6).
package j1;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class a_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();

    /** CreationExtras.Empty. */
    public static final class a_3 extends a_2 {
        public static final a_3 b = new a_3();

        private a_3() {
        }
    }
}
