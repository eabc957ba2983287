/*
 * Has the same factory as PremiumDialogFragment, but newInstance returns a Rewarded instance.
 */
package app.ads.rewarded;

import android.os.Bundle;

/** The premium sheet as the Post* related list names it. */
public class Rewarded extends PremiumDialogFragment {

    public static Rewarded newInstance(Bundle bundle) {
        Rewarded fragment = new Rewarded();
        fragment.i0(bundle);
        return fragment;
    }
}
