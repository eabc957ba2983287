// Stand-in for androidx.preference.PreferenceCategory (Preference 1.2).
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A titled section; its row is the title and its children follow it. */
public class PreferenceCategory extends PreferenceGroup {

    PreferenceCategory(Context context, PreferenceManager manager) {
        super(context, manager);
    }

    @Override
    View createView(ViewGroup parent) {
        // The title row is a plain padded TextView with only the title, unlike the library, which
        // inflates its category layout resource for this row.
        TextView header = new TextView(context);
        header.setId(android.R.id.title);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad / 2);
        header.setText(title);
        return header;
    }
}
