// Stand-in for m_2, an outlined string helper that the build merged into androidx.activity.
package androidx.activity;

public final class m_2 {
    private m_2() {
    }

    /** The three parts joined. */
    public static String b(String a, String b, String c) {
        return a + b + c;
    }
}
