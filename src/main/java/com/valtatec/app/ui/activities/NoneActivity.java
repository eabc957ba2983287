/*
 * Hosts a secure screen that, on every resume and every window focus change, runs an ordered chain
 * of checks; each call shows at most one non-cancelable dialog. The chain tests d3_2.y first, and
 * when that is false it offers an install dialog built from remote JSON. Otherwise it tries
 * d3_2.w, then d3_2.x, then an active VPN, each with its own layout and its own exit-button
 * listener. All checks and dialog building sit inside one try block whose exceptions are dropped,
 * so a failure leaves the screen with no dialog. Back press closes the whole task.
 */
package com.valtatec.app.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valtatec.app.R;
import com.valtatec.app.model.AppUpdate;
import com.onesignal.d3_2;

import java.util.Objects;

import app.player.listeners.DialogCancelAction;
import app.player.listeners.DialogClickAction;
import app.ads.ClickDispatchListener;
import app.ads.DismissAndExitListener;
import app.ads.DismissAndOpenListener;
import app.ads.LongPressCopyListener;
import app.ads.LongPressToastListener;
import config.RemoteSettings;
import ads.AppUtils;
import ads.NetworkUtils;
import helpers.RemoteConfig;

public class NoneActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_none);
        // Marks the window secure, so the system blocks screenshots and hides its content in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs the checks on every resume, not only on first start.
        showBlockingDialogs();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs whatever the value of hasFocus, so losing focus triggers the checks too.
        showBlockingDialogs();
    }

    /**
     * The branches are exclusive and ordered, so only the first case that matches shows its
     * dialog.
     */
    public final void showBlockingDialogs() {
        try {
            // When d3_2.y is false, the update path is taken and none of the later checks run.
            if (!d3_2.y(this)) {
                showUpdateDialog();
            } else if (d3_2.w()) {
                Dialog dialog = new Dialog(this, R.style.MyDialog);
                // Not cancelable, so back presses and outside taps leave it open; only its
                // button's listener can act.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_emulator);

                // requireNonNull throws if the dialog has no window; the outer catch then absorbs
                // it and nothing is shown.
                Objects.requireNonNull(dialog.getWindow())
                        .getAttributes().windowAnimations = R.style.DialogAnimation;

                Button btnExit = dialog.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new DialogClickAction(this, 2));

                dialog.show();
            } else if (d3_2.x()) {
                Dialog dialog = new Dialog(this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_root);

                Objects.requireNonNull(dialog.getWindow())
                        .getAttributes().windowAnimations = R.style.DialogAnimation;

                Button btnExit = dialog.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new ClickDispatchListener(this, 0));

                dialog.show();
            } else if (NetworkUtils.isVpnActive(this)) {
                Dialog dialog = new Dialog(this, R.style.MyDialog);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_vpn);

                Objects.requireNonNull(dialog.getWindow())
                        .getAttributes().windowAnimations = R.style.DialogAnimation;

                Button btnExit = dialog.findViewById(R.id.btnExit);
                btnExit.setOnClickListener(new DialogCancelAction(this, 1));

                dialog.show();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns without any UI when the remote JSON is empty or when d3_2.y now holds. The title,
     * message and button label come from string resources; only the target URL comes from the
     * JSON.
     */
    public final void showUpdateDialog() {
        final String dialogJson = RemoteSettings.getInstance().getString("app_new_update_dialog_json");
        if (TextUtils.isEmpty(dialogJson)) return;

        // Parsing happens before the d3_2.y recheck, so bad JSON throws even when the dialog would
        // be skipped; when called from showBlockingDialogs, the catch there absorbs it.
        AppUpdate update = new Gson().fromJson(dialogJson, AppUpdate.class);
        if (d3_2.y(this)) return;
        final String title = getString(R.string.dialog_install_play_version_title);
        final String message = getString(R.string.dialog_install_play_version_message);
        final String label = getString(R.string.dialog_button_install);
        final String url = !TextUtils.isEmpty(update.url) ? update.url : String.format("market://details?id=%s", RemoteConfig.appPackageName());

        final Dialog alert = new Dialog(this, R.style.MyDialog);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog_app_update);

        Objects.requireNonNull(alert.getWindow())
                .getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView titleV = alert.findViewById(R.id.dialogTitle);
        TextView messageV = alert.findViewById(R.id.dialogMessage);
        Button buttonCancel = alert.findViewById(R.id.btnCancel);
        Button buttonCta = alert.findViewById(R.id.btnCta);

        titleV.setText(title);
        messageV.setText(message);
        buttonCta.setText(label);

        // Each button gets both a click and a long-click listener; only the call-to-action click
        // listener receives url.
        buttonCancel.setOnClickListener(new DismissAndExitListener(this, alert));
        buttonCancel.setOnLongClickListener(new LongPressToastListener(this, buttonCancel));
        buttonCta.setOnLongClickListener(new LongPressCopyListener(this, buttonCta));
        buttonCta.setOnClickListener(new DismissAndOpenListener(this, alert, url));

        alert.show();
    }

    @Override
    public final void onBackPressed() {
        try {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity; if it throws, default back handling runs instead. The exit transition is
            // applied in both cases.
            finishAffinity();
        } catch (Exception e) {
            super.onBackPressed();
        }
        AppUtils.applyExitTransition(this);
    }
}
