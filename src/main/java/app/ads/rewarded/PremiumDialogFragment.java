/*
 * newInstance passes the bundle to i0 on a new fragment; everything else the sheet does comes from
 * its RewardedAdFragment parents.
 */
package app.ads.rewarded;

import android.os.Bundle;

/**
 * The premium sheet shown before premium content when the user has no premium access. Its reward
 * button loads a rewarded ad; only the ad's own reward callback grants premium.
 */
public class PremiumDialogFragment extends RewardedAdFragment {

    public static PremiumDialogFragment newInstance(Bundle bundle) {
        PremiumDialogFragment fragment = new PremiumDialogFragment();
        fragment.i0(bundle);
        return fragment;
    }
}
