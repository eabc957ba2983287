// Stand-in for androidx.fragment.app.Fragment (Fragment 1.6); the work is in its obfuscated name q.
package androidx.fragment.app;

public class Fragment extends q {

    public Fragment() {
    }
}
