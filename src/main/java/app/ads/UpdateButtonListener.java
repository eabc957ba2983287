package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtatec.app.model.AppUpdate;

import ads.AppConfig;
import ads.AppUtils;

public final class UpdateButtonListener implements View.OnClickListener {

    public final BaseActivity activity;

    public final AppUpdate appUpdate;

    public final boolean installable;

    public final Dialog dialog;

    public UpdateButtonListener(
            final BaseActivity activity,
            final AppUpdate appUpdate,
            final boolean installable,
            final Dialog dialog
    ) {
        this.activity = activity;
        this.appUpdate = appUpdate;
        this.installable = installable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url;
        if (!TextUtils.isEmpty(appUpdate.url)) {
            url = appUpdate.url;
        } else {
            url = String.format(
                    "market://details?id=%s",
                    AppConfig.appPackageName()
            );
        }
        // getLaunchIntentForPackage returns null for a package with no launchable activity. In
        // that case the URL is opened instead.
        if (appUpdate.isInstall && installable) {
            final Intent launchIntent = activity.getPackageManager()
                    .getLaunchIntentForPackage(
                            appUpdate.packageName
                    );
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            } else {
                AppUtils.openUrl(
                        activity,
                        url
                );
            }
        } else {
            AppUtils.openUrl(
                    activity,
                    url
            );
        }
        dialog.dismiss();
    }
}
