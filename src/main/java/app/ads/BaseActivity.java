/*
 * Gives each screen that extends it a shared lifecycle. onCreate sets ad-request and mediation
 * flags and asks for notification permission; if the remote is_check_usb switch is on and ADB is
 * already enabled, it also creates a USB-state receiver. onResume registers that receiver, clears
 * notifications and runs the redirect check, and onPause unregisters it. onStart builds the remote
 * update popup when it applies. The two dialog fields are shared with the receiver and the
 * listener classes, and onStop dismisses both. Subclasses report their concrete screen through
 * getCurrentActivityClass, and the receiver uses that to decide where to navigate.
 */
package app.ads;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.e_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.valtatec.app.StartActivity;
import com.valtatec.app.model.AppUpdate;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.NoneActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;
import com.onesignal.d3_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

import ads.AppConfig;
import ads.AppPreferences;
import ads.AppUtils;
import ads.HttpClientHelper;
import ads.NotificationHelper;
import ads.PostNotificationHelper;
import app.player.listeners.MenuActionClickListener;
import compat.NotificationManagerWrapper;
import compat.PermissionCompat;
import config.RemoteConfig;
import content.ResourceCompat;
import prefs.PrefsHelper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Update popup built by checkAppUpdate. The same instance goes to DismissOrExitListener and
     * UpdateButtonListener, and onStop dismisses it.
     */
    public Dialog updateDialog;

    /**
     * Dialog the receiver shows when USB connects while the main screen is current. It is reused
     * while still showing, so repeated broadcasts do not stack dialogs, and it is dismissed on any
     * non-acting broadcast or in onStop.
     */
    public Dialog adbDialog;

    /**
     * Non-null only when onCreate found ADB enabled with the remote check on. onResume and onPause
     * both test for null before registering or unregistering.
     */
    public UsbStateReceiver usbReceiver;

    /**
     * The receiver compares this value with the three player screens and MyMainActivity to choose
     * between restarting the task, relaunching the main screen or showing the ADB dialog.
     */
    public abstract Class<?> getCurrentActivityClass();

    // Reacts to USB connections while USB debugging is enabled
    public static final class UsbStateReceiver extends BroadcastReceiver {

        /**
         * Starting value of the notify flag when is_check_usb is off. Because it is 0, the flag
         * starts false, so only the ADB setting can turn it on.
         */
        public static final int DEFAULT_FLAG = 0;

        /**
         * Held weakly so a lingering registration does not keep a finished activity alive;
         * onReceive returns early once the reference is cleared.
         */
        public final WeakReference<BaseActivity> activityRef;

        public UsbStateReceiver(final BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final var activity = activityRef.get();
            // Every branch below starts activities or shows dialogs on this activity, so
            // broadcasts that arrive after it is finishing or destroyed are ignored.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (intent.getAction().equalsIgnoreCase("android.hardware.usb.action.USB_STATE")) {
                // Only a connect event with ADB enabled acts. Other USB_STATE broadcasts, and any
                // other action, fall through to the dismiss at the end.
                if (intent.getExtras().getBoolean("connected")) {
                    boolean notif = DEFAULT_FLAG != 0;
                    if (RemoteConfig.getInstance().getBoolean("is_check_usb")) {
                        // A missing ADB_ENABLED value reads as the default 0, which counts as
                        // disabled.
                        notif = Settings.Secure.getInt(
                                activity.getContentResolver(),
                                Settings.Global.ADB_ENABLED,
                                0
                        ) == 1;
                    }
                    if (notif) {
                        final var screen = activity.getCurrentActivityClass();
                        // From any of the three player screens, the whole task is restarted
                        // through StartActivity, which clears the back stack.
                        if (
                                Objects.equals(screen, PostPlayerExoActivity.class)
                                        || Objects.equals(screen, PostPlayerWebActivity.class)
                                        || Objects.equals(screen, PostPlayerYoutubeWebActivity.class)
                        ) {
                            activity.openStartActivity(activity);
                        } else {
                            // Any screen other than the main one is replaced by a fresh
                            // MyMainActivity in a cleared task, without animation.
                            if (!Objects.equals(screen, MyMainActivity.class)) {
                                final var i = new Intent();
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.setClass(activity, MyMainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                activity.startActivity(i);
                                activity.finish();
                            } else {
                                // On the main screen, a non-cancelable dialog is built only when
                                // none is showing. A second connect broadcast therefore keeps the
                                // one already visible.
                                if (
                                        activity.adbDialog == null
                                                || !activity.adbDialog.isShowing()
                                ) {
                                    activity.adbDialog = new Dialog(
                                            activity,
                                            R.style.MyDialog
                                    );
                                    activity.adbDialog.setCancelable(false);
                                    activity.adbDialog.setContentView(
                                            R.layout.dialog_adb
                                    );
                                    activity.adbDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                                    final var exitBtn = (Button) activity.adbDialog.findViewById(
                                            R.id.btnExit
                                    );
                                    final var disableBtn = (Button) activity.adbDialog.findViewById(
                                            R.id.btnDisable
                                    );
                                    // Exit uses MenuActionClickListener with action 3. Disable
                                    // goes through DispatchClickListener type 0, which opens the
                                    // developer settings screen.
                                    exitBtn.setOnClickListener(new MenuActionClickListener(activity, 3));
                                    disableBtn.setOnClickListener(new DispatchClickListener(this, 0, activity));
                                    disableBtn.setOnLongClickListener(new ToastTextLongClickListener(activity, disableBtn));
                                }
                                // FLAG_SECURE is set on the activity window when the dialog
                                // appears and is not cleared anywhere in this class.
                                if (activity.adbDialog != null && !activity.adbDialog.isShowing()) {
                                    activity.adbDialog.show();
                                    activity.getWindow().setFlags(
                                            WindowManager.LayoutParams.FLAG_SECURE,
                                            WindowManager.LayoutParams.FLAG_SECURE
                                    );
                                }
                            }
                        }
                        // Returning here skips the dismiss below, so the dialog just shown stays
                        // up.
                        return;
                    }
                }
            }
            // Reached on disconnect, on a connect with ADB off, or for any other action; it closes
            // an ADB dialog left open.
            if (activity.adbDialog != null && activity.adbDialog.isShowing()) {
                activity.adbDialog.dismiss();
            }
        }
    }

    /**
     * Runs from onResume and from every window focus change, so the check repeats whenever the
     * screen comes back. If the two d3_2 checks or HttpClientHelper's VPN test return true, the
     * activity is replaced by NoneActivity and finished.
     */
    public final void checkAdbAndRedirect() {
        if (
                d3_2.w()
                        || d3_2.x()
                        || HttpClientHelper.isVpnActive(this)
        ) {
            final var i = new Intent();
            i.setClass(this, NoneActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(i);
            this.finish();
        }
    }

    /**
     * The popup shows only while is_popup_app_new_update_dialog is true, and that flag defaults to
     * true. Each time the dialog is shown, the flag is rewritten to !isCancelable. A cancelable
     * update therefore appears once, while a required one keeps reappearing on every start.
     */
    public final void checkAppUpdate() {
        final String json = RemoteConfig.getInstance().getString("app_new_update_dialog_json");
        if (
                this.getSharedPreferences(
                        e_2.a(this),
                        Context.MODE_PRIVATE
                ).getBoolean("is_popup_app_new_update_dialog", true)
        ) {
            if (!TextUtils.isEmpty(json)) {
                // Gson maps the remote JSON onto AppUpdate. Malformed JSON throws here, and
                // onStart discards the exception.
                final var appUpdate = new Gson().fromJson(
                        json,
                        AppUpdate.class
                );
                final int versionCode = appUpdate.versionCode;
                final boolean isCancelable = appUpdate.isCancelable;
                // If d3_2.y returns false, the activity is swapped for NoneActivity before any
                // dialog is built, and the stored flag is left unchanged.
                if (!d3_2.y(this)) {
                    Intent i = new Intent();
                    i.setClass(this, NoneActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    this.startActivity(i);
                    this.finish();
                    return;
                }
                // Only a versionCode above 2 shows the dialog. For example, a payload with
                // versionCode 2 changes neither the flag nor the screen.
                if (versionCode > 2) {
                    getSharedPreferences(
                            e_2.a(this),
                            Context.MODE_PRIVATE
                    )
                            .edit()
                            .putBoolean("is_popup_app_new_update_dialog", !isCancelable)
                            .apply();
                    var dialogTitle = this.getString(R.string.dialog_new_version_title);
                    {
                        final var serverTitle = appUpdate.title;
                        // The server title replaces the built-in string only when it is non-empty
                        // and differs from it, ignoring case.
                        if (!TextUtils.isEmpty(serverTitle)
                                && !serverTitle.equalsIgnoreCase(dialogTitle)) {
                            dialogTitle = serverTitle;
                        }
                    }
                    // Cancelable updates draw on message and the standard default string; required
                    // updates draw on message_required and the required default string.
                    var dialogMsg = isCancelable
                            ? this.getString(R.string.dialog_new_version_message)
                            : this.getString(R.string.dialog_new_version_message_required);
                    {
                        final var serverMsg = isCancelable
                                ? appUpdate.message
                                : appUpdate.message_required;
                        if (!TextUtils.isEmpty(serverMsg)
                                && !serverMsg.equalsIgnoreCase(dialogMsg)) {
                            dialogMsg = serverMsg;
                        }
                    }
                    // Label precedence is download, then install if isInstall, otherwise update if
                    // isUpdate. Open overrides all of these when the named package is already
                    // installed.
                    var dialogCtaLabel = this.getString(R.string.download);
                    if (appUpdate.isInstall) {
                        dialogCtaLabel = this.getString(R.string.dialog_button_install);
                    } else if (appUpdate.isUpdate) {
                        dialogCtaLabel = this.getString(R.string.dialog_button_update);
                    }
                    // True when appUpdate.packageName is installed on the device.
                    // UpdateButtonListener uses this to launch that app instead of opening a link.
                    final boolean installable = AppUtils.isAppInstalled(
                            this,
                            appUpdate.packageName
                    );
                    if (installable) {
                        dialogCtaLabel = this.getString(R.string.action_open);
                    }
                    updateDialog = new Dialog(this, R.style.MyDialog);
                    // A required update cannot be closed with back or an outside touch. Its cancel
                    // button exits the app instead.
                    updateDialog.setCancelable(isCancelable);
                    updateDialog.setContentView(R.layout.dialog_app_update);
                    updateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    final var title = (TextView) updateDialog.findViewById(R.id.dialogTitle);
                    final var msg = (TextView) updateDialog.findViewById(R.id.dialogMessage);
                    final var btnCancel = (Button) updateDialog.findViewById(R.id.btnCancel);
                    final var btnDialog = (Button) updateDialog.findViewById(R.id.btnCta);
                    title.setText(dialogTitle);
                    msg.setText(dialogMsg);
                    btnDialog.setText(dialogCtaLabel);
                    // isCancelable is passed as exitAll. True only dismisses the dialog; false
                    // finishes every activity in the task affinity.
                    btnCancel.setOnClickListener(new DismissOrExitListener(
                            this,
                            isCancelable,
                            updateDialog
                    ));
                    btnCancel.setOnLongClickListener(new CopyTextLongClickListener(this, btnCancel));
                    btnDialog.setOnClickListener(new UpdateButtonListener(
                            this,
                            appUpdate,
                            installable,
                            updateDialog
                    ));
                    btnDialog.setOnLongClickListener(new ToastLongClickListener(this, btnDialog));
                    updateDialog.show();
                }
            }
        }
    }

    /**
     * The parameter serves only as the intent's package context. Starting and finishing act on
     * this instance, and the new task receives is_go_home set to true.
     */
    public final void openStartActivity(final Context activity) {
        final var i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setClass(activity, StartActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra(
                "is_go_home",
                true
        );
        this.startActivity(i);
        this.finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean notif = false;
        // The premium flag is reset only on a fresh creation, not when restoring saved state.
        // onDestroy resets it again.
        if (savedInstanceState == null) {
            AppPreferences.setHasPremium(
                    this,
                    false
            );
        }
        // Same ADB test as the receiver. It runs once here, so this instance registers no receiver
        // if ADB is enabled after creation.
        if (RemoteConfig.getInstance().getBoolean("is_check_usb")) {
            notif = Settings.Secure.getInt(
                    this.getContentResolver(),
                    Settings.Global.ADB_ENABLED,
                    0
            ) == 1;
        }
        if (notif) {
            usbReceiver = new UsbStateReceiver(this);
        }

        // Applies process-wide through MobileAds: not child-directed, not under the age of
        // consent, and a maximum content rating of MA.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE);
        builder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE);
        builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);
        MobileAds.setRequestConfiguration(builder.build());

        // The IronSource user id is the advertiser id, and consent follows the remote has_consent
        // flag. The metadata entries repeat the ad-request flags above for the mediated networks.
        IronSource.setUserId(IronSource.getAdvertiserId(this));
        IronSource.shouldTrackNetworkState(this, true);
        IronSource.setConsent(RemoteConfig.getInstance().getBoolean("has_consent"));
        IronSource.setMetaData("do_not_sell", "true");
        IronSource.setMetaData("is_child_directed", "false");
        IronSource.setMetaData("AdMob_TFCD", "false");
        IronSource.setMetaData("AdMob_TFUA", "false");
        IronSource.setMetaData("AdMob_MaxContentRating", "MAX_AD_CONTENT_RATING_MA");
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        IronSource.setMetaData("META_Mixed_Audience", "true");
        IronSource.setMetaData("Pangle_COPPA", "0");

        // From Android 13 (TIRAMISU), posting notifications needs a runtime permission. It is
        // requested with code 10101 only when not yet granted.
        if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ResourceCompat.checkPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.POST_NOTIFICATIONS
                    },
                    10101
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPreferences.setHasPremium(
                this,
                false
        );
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home/up button behaves like back.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // activity is resumed.
        if (usbReceiver != null) {
            this.unregisterReceiver(usbReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (usbReceiver != null) {
            final var filter = new IntentFilter();
            filter.addAction("android.hardware.usb.action.USB_STATE");
            this.registerReceiver(usbReceiver, filter);
        }
        // Clear all shown notifications
        try {
            // Cancels notifications from both helpers, creating the post helper's manager wrapper
            // lazily if it is absent. Any exception is ignored so the redirect check still runs.
            new NotificationHelper(this).getCompatManager().notificationManager.cancelAll();
            final var postHelper = new PostNotificationHelper(this);
            if (postHelper.manager == null) {
                postHelper.manager = new NotificationManagerWrapper(postHelper);
            }
            postHelper.manager.notificationManager.cancelAll();
        } catch (Exception ignored) {
        }
        checkAdbAndRedirect();
    }

    @Override
    public void onStart() {
        super.onStart();
        final var ctx = this.getApplicationContext();
        // Remote config is initialised again whenever the stored is_remote_config_fetch_complete
        // flag is true, and the read defaults to true.
        if (PrefsHelper.getBoolean(
                ctx, 0, "is_remote_config_fetch_complete", true
        )) {
            AppConfig.initRemoteConfig(ctx);
        }
        // Exceptions from the update popup, such as bad JSON, are discarded so that start still
        // completes.
        try {
            checkAppUpdate();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both dialogs are dismissed when leaving the foreground. checkAppUpdate rebuilds the
        // update popup on the next start while the stored flag allows it.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (adbDialog != null && adbDialog.isShowing()) {
            adbDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Repeats the redirect check on each focus gain or loss, for example after a system dialog
        // closes.
        checkAdbAndRedirect();
    }
}
