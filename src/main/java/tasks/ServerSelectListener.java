/*
 * Finishes a share from the share sheet: onComplete picks the link and builds the message text,
 * and share sends it to the chosen platform. REPORT opens a report page, COPY puts the text on the
 * clipboard and MESSAGE opens an SMS draft. Every other platform sends plain text, to its own app
 * when that app is installed and otherwise through the system chooser.
 */
package tasks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.AppUtils;
import app.ui.share.ShareBottomSheet;
import links.LinkResult;
import share.SharePlatform;
import utils.ReportSettings;

/**
 * Ends the share sheet's share: once the link request completes, the subject and the link (the
 * built link, or the long link when the request failed) go to the chosen platform.
 */
public final class ServerSelectListener implements OnCompleteListener<LinkResult> {
    public final ShareBottomSheet sheet;
    public final Uri longLink;
    public final SharePlatform platform;
    public final Activity activity;

    public ServerSelectListener(ShareBottomSheet sheet, Uri longLink, SharePlatform platform, Activity activity) {
        this.sheet = sheet;
        this.longLink = longLink;
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<LinkResult> task) {
        Uri link = longLink;
        // A failed request, a null result or a null URL all fall back to longLink, so the share
        // still goes out when link building fails.
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getUrl() != null) {
            link = task.getResult().getUrl();
        }
        // Without a link domain the link can't lead anywhere: the post's own URL is shared.
        String url = TextUtils.isEmpty(longLink.getAuthority()) ? sheet.shareBody : link.toString();
        // The check above looks at longLink, not the chosen link, so a link built by a successful
        // request is dropped then too. With subject "New post" and url "x" the text is "New
        // post\nx"; an empty subject sends just the url.
        String text = TextUtils.isEmpty(sheet.shareSubject) ? url : sheet.shareSubject + "\n" + url;
        // The platform travels by name and share looks it up again.
        share(activity, platform.name(), sheet.shareSubject, text, url);
    }

    public static void share(Activity activity, String platformName, String subject, String text, String url) {
        // A null activity ends the share with nothing sent.
        if (activity == null) return;
        // valueOf throws IllegalArgumentException for a name that is not a SharePlatform constant.
        share.SharePlatform target = share.SharePlatform.valueOf(platformName);
        Intent intent;
        switch (target) {
            case REPORT:
                // The report page (remote report_link), given the link when it has a %s for it.
                String reportLink = ReportSettings.getReportLink();
                if (!TextUtils.isEmpty(reportLink)) {
                    // String.format puts the URL-encoded url in place of the %s; a link without %s
                    // opens as it is, and an empty one opens nothing.
                    AppUtils.openUrl(activity, reportLink.contains("%s") ? String.format(reportLink, Uri.encode(url)) : reportLink);
                }
                return;
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // subject becomes the clip's label; without a clipboard service nothing is copied.
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(subject, text));
                return;
            case MESSAGE:
                // smsto: with no number lets the user pick the recipient; the text goes in the
                // sms_body extra.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", text);
                break;
            default:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // An app is targeted only when its package is set and installed; ANDROID and apps
                // that are not installed get the chooser.
                if (target.packageName != null && AppUtils.isAppInstalled(activity, target.packageName)) {
                    intent.setPackage(target.packageName);
                } else {
                    // The chooser wraps the send intent with no title, so every app that takes
                    // plain text is offered.
                    intent = Intent.createChooser(intent, null);
                }
        }
        try {
            // If no activity can handle the intent, the share ends quietly with nothing sent.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
