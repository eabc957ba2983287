// Stand-in for com.google.android.gms.measurement.internal.zzfr, the measurement service (obfuscated n8.d4_2).
package n8;

public final class d4_2 {
    public final c3_2 i = new c3_2();   // log

    // Checks that a component is set before use.
    public static void h(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
