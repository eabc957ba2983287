// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name g0_2 (Fragment 1.6).
package androidx.fragment.app;

/** The class every fragment manager is made as, so it passes as FragmentManager, h0_2 and g0_2. */
public class g0_2 extends h0_2 {

    g0_2(q parent) {
        super(parent);
    }
}
