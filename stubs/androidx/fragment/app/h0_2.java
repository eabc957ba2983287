// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name h0_2 (Fragment 1.6).
package androidx.fragment.app;

public class h0_2 extends FragmentManager {

    h0_2(q parent) {
        super(parent);
    }
}
