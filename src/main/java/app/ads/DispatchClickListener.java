/*
 * Routes clicks by the type code fixed at construction, and casts target and extra according to
 * that code. Type 0 expects a UsbStateReceiver and a BaseActivity and opens the system developer
 * settings. Every other type expects a VideoDetailSheet and a Bundle and passes them to a new
 * ShareBottomSheet with the WHATSAPP platform. Passing objects of the wrong type for the code
 * fails with a ClassCastException when the click happens.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.ads.rewarded.VideoDetailSheet;
import app.ui.share.ShareBottomSheet;
import share.SharePlatform;

public final class DispatchClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object extra;

    public DispatchClickListener(final Object target, final int type, final Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            default -> {
                // Share through WhatsApp
                final var sheet = (VideoDetailSheet) target;
                final var args = (Bundle) extra;
                final SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
                new ShareBottomSheet().updateAndShare(sheet.c0(), args, platform);
            }
            case 0 -> {
                // Open developer options so USB debugging can be turned off
                final var user = (BaseActivity.UsbStateReceiver) target;
                final var activity = (BaseActivity) extra;
                activity.startActivity(
                        new Intent(
                                Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
                        )
                );
            }
        }
    }
}
