// Stand-in for the obfuscated datatransport Logging (i7.a_2, transport-runtime 3).
package i7;

public final class a_2 {
    private a_2() {
    }

    /** getTag */
    public static String c(String tag) {
        return "TRuntime." + tag;
    }
}
