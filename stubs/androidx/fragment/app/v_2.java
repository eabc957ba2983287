// Stand-in for androidx.fragment.app.FragmentActivity under its obfuscated name v_2 (Fragment 1.6).
package androidx.fragment.app;

/** AppCompatActivity extends this, so requireActivity() (c0()) can return it. */
public class v_2 extends FragmentActivity {
}
