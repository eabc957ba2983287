/*
 * Shows VideoDetailSheet for a related post's info, with its favorite button hidden.
 */
package app.ads.rewarded;

import android.os.Bundle;
import android.view.View;

public class SimpleDetailFragment extends VideoDetailSheet {

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        favoriteButton.setVisibility(View.GONE);
    }
}
