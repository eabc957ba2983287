/*
 * Fragment whose view is the fragment_dummy layout, inflated against the container for layout
 * parameters without being attached to it.
 */
package app.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class DummyFragment extends Fragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.valtatec.app.R.layout.fragment_dummy, container, false);
  }

}
