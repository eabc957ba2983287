// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (obfuscated l7.n_2, transport-runtime 3).
package l7;

public final class n_2 {
    public static final b7.b_2 f = new b7.b_2("proto");   // default encoding

    // Function
    public interface a_2 {
        Object apply(Object input);
    }

    // Metadata
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }
    }
}
