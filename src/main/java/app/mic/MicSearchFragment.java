/*
 * Holds only the abstract reloadResults, which a subclass implements to load its results again.
 */
package app.mic;

import androidx.fragment.app.Fragment;

/**
 * A mic result screen as the shared click listeners name it (their action 6: load the results
 * again). No screen of the app is built as one.
 */
public abstract class MicSearchFragment extends Fragment {

    public abstract void reloadResults();
}
