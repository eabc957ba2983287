// Stand-in for com.google.android.datatransport.runtime.AutoValue_TransportContext (obfuscated e7.j_2, transport-runtime 3).
package e7;

public final class j_2 extends s {
    private final String backendName;

    /**
     * The priority is ignored in this stub, while TransportContext keeps the priority it is given.
     */
    public j_2(String backendName, b7.d_2 priority) {
        this.backendName = backendName;
    }

    // withPriority
    public j_2 e(b7.d_2 priority) {
        return new j_2(backendName, priority);
    }
}
