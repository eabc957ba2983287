// Stand-in for androidx.fragment.app.FragmentHostCallback (Fragment 1.6).
package androidx.fragment.app;

/** What a fragment reaches its host activity through. */
public class FragmentHostCallback {
    final FragmentActivity activity;

    FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    /** onSupportInvalidateOptionsMenu(). */
    public void H() {
        activity.invalidateOptionsMenu();
    }
}
