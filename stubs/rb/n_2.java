// Stand-in for a firebase-messaging service call (obfuscated rb.n_2, firebase-messaging 23).
package rb;

public class n_2 {
    // Runs the call; push is not rebuilt, so there is no result.
    public Void a() {
        return null;
    }
}
