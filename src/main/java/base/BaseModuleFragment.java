/*
 * Reroutes the framework's onViewCreated(View, Bundle) to an overload with the arguments swapped,
 * which subclasses override; the default does nothing.
 */
package base;

import android.os.Bundle;
import android.view.View;

import app.ui.share.BasePremiumActivity;

/**
 * Base of the MIC module pages: the premium gate and the ad-aware starts (startClassWithAds)
 * of BasePremiumActivity, which is a fragment despite its name. The pages take onViewCreated
 * with the bundle first.
 */
public abstract class BaseModuleFragment extends BasePremiumActivity {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A subclass that overrides this framework signature skips the forward unless it calls
        // super.
        onViewCreated(savedInstanceState, view);
    }

    public void onViewCreated(Bundle savedInstanceState, View view) {
    }
}
