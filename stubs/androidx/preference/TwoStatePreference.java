// Stand-in for androidx.preference.TwoStatePreference (Preference 1.2), also standing for SwitchPreferenceCompat and CheckBoxPreference.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** An on/off setting stored as a boolean under its key. */
public class TwoStatePreference extends Preference {

    TwoStatePreference(Context context, PreferenceManager manager) {
        super(context, manager);
    }

    public boolean isChecked() {
        return key != null && getSharedPreferences().getBoolean(key, Boolean.parseBoolean(defaultValue));
    }

    public void setChecked(boolean checked) {
        if (key != null) {
            getSharedPreferences().edit().putBoolean(key, checked).apply();
        }
        notifyChanged();
    }

    @Override
    void performClick() {
        // The flipped state is written without asking callChangeListener first. The library's
        // onClick asks that listener first and keeps the old state when it returns false.
        setChecked(!isChecked());
        super.performClick();
    }

    @Override
    View createView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        View text = super.createView(row);
        text.setOnClickListener(null);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CheckBox box = new CheckBox(context);
        box.setId(android.R.id.checkbox);
        box.setChecked(isChecked());
        box.setClickable(false);
        row.addView(box);
        row.setOnClickListener(v -> performClick());
        return row;
    }
}
