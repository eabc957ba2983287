// Stand-in for androidx.preference.Preference (Preference 1.2).
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One setting: a key, a title and summary read from xml, and a row in the list. */
public class Preference {
    final Context context;
    final PreferenceManager manager;
    String key;
    CharSequence title;
    CharSequence summary;
    String defaultValue;
    boolean visible = true;
    PreferenceGroup parent;
    /** The click listener. */
    public d_2 e;

    /** OnPreferenceClickListener under its obfuscated name. */
    public interface d_2 {
        void c(Preference preference);
    }

    Preference(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    void read(Context context, XmlResourceParser parser) {
        key = parser.getAttributeValue(PreferenceManager.ANDROID_NS, "key");
        title = text(context, parser, "title");
        summary = text(context, parser, "summary");
        defaultValue = parser.getAttributeValue(PreferenceManager.ANDROID_NS, "defaultValue");
    }

    static CharSequence text(Context context, XmlResourceParser parser, String attr) {
        int res = parser.getAttributeResourceValue(PreferenceManager.ANDROID_NS, attr, 0);
        return res != 0 ? context.getText(res) : parser.getAttributeValue(PreferenceManager.ANDROID_NS, attr);
    }

    /** setVisible(visible). */
    public void v(boolean visible) {
        // Notifies even when visibility is unchanged; Preference 1.2 acts only on a change.
        this.visible = visible;
        notifyChanged();
    }

    public SharedPreferences getSharedPreferences() {
        return manager.getSharedPreferences();
    }

    void notifyChanged() {
        Preference root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        root.onTreeChanged();
    }

    void onTreeChanged() {
    }

    void performClick() {
        // Only the click listener runs; Preference 1.2 also skips disabled preferences and falls
        // back to the manager's tree-click listener and the preference's intent.
        if (e != null) {
            e.c(this);
        }
    }

    /** The row shown for this preference. */
    View createView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setText(title);
        row.addView(titleView);
        CharSequence shown = shownSummary();
        if (shown != null) {
            TextView summaryView = new TextView(context);
            summaryView.setId(android.R.id.summary);
            summaryView.setText(shown);
            row.addView(summaryView);
        }
        row.setOnClickListener(v -> performClick());
        return row;
    }

    CharSequence shownSummary() {
        return summary;
    }
}
