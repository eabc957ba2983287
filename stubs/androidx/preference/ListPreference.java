// Stand-in for androidx.preference.ListPreference (Preference 1.2).
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.appcompat.app.AlertDialog;

/** A choice among entries, stored as the chosen entry value under its key. */
public class ListPreference extends Preference {
    CharSequence[] entries = new CharSequence[0];
    CharSequence[] entryValues = new CharSequence[0];

    ListPreference(Context context, PreferenceManager manager) {
        super(context, manager);
    }

    @Override
    void read(Context context, XmlResourceParser parser) {
        super.read(context, parser);
        int res = parser.getAttributeResourceValue(PreferenceManager.ANDROID_NS, "entries", 0);
        if (res != 0) {
            entries = context.getResources().getTextArray(res);
        }
        res = parser.getAttributeResourceValue(PreferenceManager.ANDROID_NS, "entryValues", 0);
        if (res != 0) {
            entryValues = context.getResources().getTextArray(res);
        }
    }

    public String getValue() {
        return key == null ? defaultValue : getSharedPreferences().getString(key, defaultValue);
    }

    public void setValue(String value) {
        if (key != null) {
            getSharedPreferences().edit().putString(key, value).apply();
        }
        // Notifies even when the value is unchanged; Preference 1.2 notifies only on a change.
        notifyChanged();
    }

    int indexOfValue() {
        String value = getValue();
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    CharSequence shownSummary() {
        int i = indexOfValue();
        return summary != null ? summary : i >= 0 && i < entries.length ? entries[i] : null;
    }

    @Override
    void performClick() {
        super.performClick();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(entries, indexOfValue(), (dialog, which) -> {
                    setValue(entryValues[which].toString());
                    dialog.dismiss();
                })
                .create().show();
    }
}
