/*
 * Click listener holding the RewardedAdFragment and kind passed to its constructor; onClick
 * returns without touching either, so a tap changes no state and shows nothing.
 */
package clicks;

import android.view.View;

import rewarded.RewardedAdFragment;

/**
 * The premium sheet's description tap, wired only while remote is_enable_force_premium is on.
 * It unlocks nothing: premium comes only from the rewarded ad's own reward callback.
 */
public final class DescriptionClickListener implements View.OnClickListener {
    public final RewardedAdFragment fragment;
    public final int kind;

    public DescriptionClickListener(RewardedAdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
