// Stand-in for androidx.fragment.app.DialogFragment under its obfuscated name p_2 (Fragment 1.6).
package androidx.fragment.app;

public class p_2 extends DialogFragment {
}
