// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment (Material 1.11).
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.p_2;

/** A dialog fragment whose dialog sits at the bottom of the screen at full width. */
public class BottomSheetDialogFragment extends p_2 {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain bottom-aligned Dialog; the library returns a draggable, swipe-dismissable
        // BottomSheetDialog.
        Dialog dialog = new Dialog(e0(), getTheme());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
