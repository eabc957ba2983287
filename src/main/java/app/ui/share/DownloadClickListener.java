/*
 * Opens a download page for the sheet's video when the button is clicked. The URL template is
 * filled with the video id and opened either in an external browser or inside the app, as a remote
 * flag decides, and the download is then reported to analytics.
 */
package app.ui.share;

import android.view.View;

import analytics.AnalyticsHelper;
import config.RemoteConfig;
import ads.AppUtils;

public final class DownloadClickListener implements View.OnClickListener {
    public final ShareBottomSheet sheet;
    public final boolean downloadEnabled;
    public final String downloadUrlFormat;

    public DownloadClickListener(ShareBottomSheet sheet, boolean downloadEnabled, String downloadUrlFormat) {
        this.sheet = sheet;
        this.downloadEnabled = downloadEnabled;
        this.downloadUrlFormat = downloadUrlFormat;
    }

    @Override
    public final void onClick(View v) {
        ShareBottomSheet sheet = this.sheet;
        if (downloadEnabled) {
            String str = String.format(downloadUrlFormat, new Object[]{sheet.videoId});
            if (RemoteConfig.getInstance().getBoolean("is_download_with_external_browser_yt")) {
                AppUtils.openInExternalBrowser(sheet.c0(), str);
            } else {
                AppUtils.openInApp(sheet.c0(), str);
            }
            AnalyticsHelper.trackDownload(sheet.e0(), sheet.shareSubject, sheet.shareBody);
        } else {
            int i = ShareBottomSheet.NO_OP_CODE;
            sheet.getClass();
        }
    }
}
