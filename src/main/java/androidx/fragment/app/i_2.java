/*
 * Implements the Preference click callback c by switching on a: only code 6 acts, passing b's c0()
 * and the string c to AppUtils.open, and every other code ignores the click.
 */
package androidx.fragment.app;

import androidx.preference.Preference;

import com.valtatec.app.ui.activities.SettingsActivity;

import ads.AppUtils;

/**
 * A settings click action chosen by a, acting on b with the argument c.
 */
public final class i_2 implements Preference.d_2 {

    public final Object b;
    public final int a;
    public final Object c;

    public i_2(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public final void c(Preference preference) {
        if (a == 6) {
            // Opens the configured social page.
            AppUtils.open(((SettingsActivity.SettingsFragment) b).c0(), (String) c);
        }
    }
}
