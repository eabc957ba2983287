package app.ads.rewarded;

/**
 * The premium dialog (rewarded.RewardedAdFragment) under the name that the rewarded-ad listeners
 * of this package use. Instances come from PremiumDialogFragment.newInstance.
 */
public class RewardedAdFragment extends rewarded.RewardedAdFragment {
}
