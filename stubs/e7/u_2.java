// Stand-in for com.google.android.datatransport.runtime.TransportImpl (obfuscated e7.u_2, transport-runtime 3).
package e7;

public final class u_2<T> implements b7.f_2<T> {
    public final j_2 a;   // transport context

    public u_2(j_2 context) {
        this.a = context;
    }
}
