// Stand-in for com.google.android.datatransport.runtime.TransportRuntime (obfuscated e7.w_2, transport-runtime 3).
package e7;

public final class w_2 {
    private static final w_2 INSTANCE = new w_2();

    public final k7.j_2 d = new k7.j_2();   // uploader

    private w_2() {
    }

    // getInstance
    public static w_2 a() {
        // This stub always returns an instance it made up front, whereas
        // TransportRuntime.getInstance throws IllegalStateException until it is initialized.
        return INSTANCE;
    }
}
