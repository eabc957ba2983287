/*
 * Exposes an argument bundle and a recycler view as public fields on MicTabFragment, so code
 * outside the fragment reads them directly.
 */
package mic;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The MIC tabs page under the name app.entry.PrefsChangeListener uses (kind 8), with the two
 * fields that listener reads. No screen of the app builds the listener with kind 8.
 */
public class MicTabsFragment extends app.mic.MicTabFragment {
    public Bundle argsBundle;
    public RecyclerView recyclerView;
}
