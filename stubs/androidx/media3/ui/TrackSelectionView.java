// Stand-in for androidx.media3.ui.TrackSelectionView (Media3 1.1), with its obfuscated field names.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackSelectionView extends LinearLayout {

    /** TrackSelectionListener */
    public interface c_2 {
    }

    /** trackGroups */
    public final List<Object> f = new ArrayList<>();
    /** overrides */
    public final Map<Object, Object> g = new HashMap<>();
    /** allowMultipleOverrides */
    public boolean i;
    /** isDisabled */
    public boolean l;
    /** listener */
    public c_2 m;
    private boolean allowAdaptiveSelections;
    private boolean showDisableOption;

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAllowAdaptiveSelections(boolean allow) {
        // Stored and never read, so it changes nothing here, unlike Media3.
        allowAdaptiveSelections = allow;
    }

    public void setAllowMultipleOverrides(boolean allow) {
        i = allow;
    }

    public void setShowDisableOption(boolean show) {
        showDisableOption = show;
    }

    /** updateViews: one row for "disable" when shown, then one per track group. */
    public void c() {
        removeAllViews();
        if (showDisableOption) {
            CheckedTextView disable = new CheckedTextView(getContext());
            disable.setChecked(l);
            addView(disable);
        }
        for (int index = 0; index < f.size(); index++) {
            // One unlabelled row per group with no click handling, checked when the group's track
            // group has an override; Media3 lists a labelled, clickable row per track.
            CheckedTextView row = new CheckedTextView(getContext());
            row.setChecked(g.containsKey(((Tracks.Group) f.get(index)).mediaTrackGroup));
            addView(row);
        }
    }

    /** The overrides of the groups' track groups; only the first unless multiple are allowed. */
    public static Map filterOverrides(List groups, Map overrides, boolean allowMultipleOverrides) {
        Map<Object, Object> filtered = new HashMap<>();
        for (Object group : groups) {
            Object trackGroup = ((Tracks.Group) group).mediaTrackGroup;
            Object override = overrides.get(trackGroup);
            if (override != null && (allowMultipleOverrides || filtered.isEmpty())) {
                filtered.put(trackGroup, override);
            }
        }
        return filtered;
    }

    /** filterOverrides under its obfuscated name. */
    public static Map a(List groups, Map overrides, boolean allowMultipleOverrides) {
        return filterOverrides(groups, overrides, allowMultipleOverrides);
    }
}
