/*
 * Handles a tap in the theme grid: it maps the position to a theme through p_2._values(), closes
 * the dialog and stores that theme's p_2.w string under theme_app.
 */
package app.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.p_2;

public final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeDialogFragment themeDialog;

    public ThemeItemClickListener(ThemeDialogFragment themeDialog) {
        this.themeDialog = themeDialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int i = ThemeDialogFragment.NO_OP_CODE;
        ThemeDialogFragment themeDialog = this.themeDialog;
        themeDialog.getClass();
        int _theme = p_2._values()[position];
        Dialog dialog = themeDialog.j0_3;
        if (dialog != null) {
            dialog.dismiss();
        }
        Context context = themeDialog.e0();
        // The preferences file name comes from androidx.preference.e_2.a, and apply() writes in
        // the background, so the value is visible in memory at once but may reach disk later.
        context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE).edit()
                .putString("theme_app", p_2.w(_theme)).apply();
    }
}
