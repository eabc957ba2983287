/*
 * Fragment dialog that shows track choices as tabbed pages of TrackSelectionPage. N inflates the
 * layout and attaches a TrackPagerAdapter whose count is trackTypeIndices.size(). It hides the tab
 * strip when tabPages holds at most one entry and wires the cancel and OK buttons to action
 * objects. p0 builds the themed dialog titled from titleRes, and onDismiss forwards to
 * dismissListener, which must be set beforehand. hasSupportedTrack lets callers first check
 * whether any track group matches supportedTrackTypes.
 */
package app.webplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.l0_2;
import androidx.media3.ui.TrackSelectionView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.h0_2;
import com.valtatec.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.player.listeners.DialogCancelAction;
import app.player.listeners.DialogClickAction;
import app.bridge.p0_2;
import app.bridge.q0_2;
import app.bridge.s0_2;

/** Dialog to select tracks. */
public final class TrackSelectionDialog extends androidx.fragment.app.p_2 {

  public interface TrackSelectionCallback {
  }

  /**
   * Pages keyed by int; the size of this array alone decides whether the tab strip is shown.
   */
  public final SparseArray<TrackSelectionPage> tabPages;
  /**
   * Its size is the value TrackPagerAdapter.b returns.
   */
  public final ArrayList<Integer> trackTypeIndices;

  public static final h0_2 supportedTrackTypes =
          com.google.common.collect.s.s(2, 3);

  public int titleRes;
  public DialogInterface.OnClickListener clickListener;
  public DialogInterface.OnDismissListener dismissListener;

  /** Returns whether a track selection dialog will have content to display for the given player. */
  public static boolean hasSupportedTrack(t1.l_2 player)
  {
    // The cast requires player to be a t1.h0_2, or it throws ClassCastException. The loop stops at
    // the first group whose b.c value is in supportedTrackTypes, and it returns false when none
    // match, including for an empty list.
    for (s0_2.a_2 trackGroup : ((t1.h0_2) player).C().a)
    {
      if (supportedTrackTypes.contains(trackGroup.b.c))
        return true;
    }
    return false;
  }

  public TrackSelectionDialog() {
    tabPages = new SparseArray<>();
    trackTypeIndices = new ArrayList<>();
    k0();
  }

  @Override
  public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
    Button cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
    Button okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

    TrackPagerAdapter adapter = new TrackPagerAdapter(u());
    viewPager.setAdapter(adapter);

    tabLayout.setupWithViewPager(viewPager);
    // For example, one page gives size 1, so the tabs are GONE; two or more pages make them
    // visible.
    tabLayout.setVisibility(tabPages.size() <= 1 ? View.GONE : View.VISIBLE);

    cancelButton.setOnClickListener(new DialogClickAction(this, 3));
    okButton.setOnClickListener(new DialogCancelAction(this, 2));


    return dialogView;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // super runs first; dismissListener is then called without a null check, so it must be
    // non-null.
    dismissListener.onDismiss(dialog);
  }

  @Override
  public final Dialog p0() {
    h.m_2 dialog = new h.m_2(e0(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleRes);
    return dialog;
  }

  public final class TrackPagerAdapter extends l0_2 {

    public TrackPagerAdapter(g0_2 fm) {
      super(fm);
    }

    /**
     * Reads the enclosing dialog's trackTypeIndices on each call, so entries added there change
     * the count this adapter reports.
     */
    @Override
    public final int b() {
      return trackTypeIndices.size();
    }

  }

  /**
   * Content of one tab. The caller fills trackGroups, overrides and the three flags before N runs,
   * and N copies them into a TrackSelectionView.
   */
  public static final class TrackSelectionPage extends androidx.fragment.app.q implements TrackSelectionView.c_2 {
    public List<s0_2.a_2> trackGroups;
    public boolean showDisabledOption;
    public boolean allowMultipleOverrides;
    public boolean allowAdaptiveSelection;
    public Map<p0_2, q0_2> overrides;

    public TrackSelectionPage() {
      k0();
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView =
              inflater.inflate(R.layout.dialog_exo_track_selection, container, false);
      TrackSelectionView trackSelectionView =
              rootView.findViewById(R.id.exo_track_selection_view);
      // The disable option is always shown here, whatever the showDisabledOption field holds.
      trackSelectionView.setShowDisableOption(/* enabled= */ true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelection);

      // initialise the view with the groups, their overrides and this page as listener
      List<s0_2.a_2> groups = trackGroups;
      boolean disabled = showDisabledOption;
      Map<p0_2, q0_2> groupOverrides = overrides;
      trackSelectionView.l = disabled;
      trackSelectionView.m = this;
      // Each collection is cleared before it is refilled, so after a repeat inflation it holds
      // only this page's groups and computed overrides.
      trackSelectionView.f.clear();
      trackSelectionView.f.addAll(groups);
      trackSelectionView.g.clear();
      trackSelectionView.g.putAll(TrackSelectionView.a(groups, groupOverrides, trackSelectionView.i));
      trackSelectionView.c();
      return rootView;
    }
  }

}
