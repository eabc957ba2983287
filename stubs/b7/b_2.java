// Stand-in for com.google.android.datatransport.Encoding (obfuscated b7.b_2, transport-api 3).
package b7;

public final class b_2 {
    public final String a;

    public b_2(String name) {
        this.a = name;
    }
}
