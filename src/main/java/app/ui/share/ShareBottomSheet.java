/*
 * Bottom sheet that offers share, download, copy-link and report actions for a post or video. M
 * reads the share fields from the bundle returned by d0() and picks the dialog style. N inflates
 * the layout, decides which buttons are visible and wires each button to a listener that holds
 * this sheet. Sharing goes through shareViaDynamicLink, which turns a share bundle into a long
 * link URI and asks DynamicLinkService for a short form. The shareSubject, shareBody and videoId
 * fields are state that those listeners read later.
 */
package app.ui.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e1_2;

import com.google.android.material.bottomsheet.c_2;
import com.valtatec.app.R;

import app.player.listeners.DialogActionClickListener;
import app.player.listeners.DialogCancelAction;
import app.player.listeners.DialogClickAction;
import app.player.listeners.MenuActionClickListener;
import app.player.listeners.MultiActionClickListener;

import callbacks.FailureCallback;

import config.RemoteConfig;

import core.ServiceApp;

import html.HtmlParser;

import app.ads.ClickDispatchListener;

import links.DynamicLinkService;

import requests.LinkRequest;

import share.SharePlatform;

import tasks.ServerSelectListener;

import ads.AppUtils;
import utils.ReportSettings;

public class ShareBottomSheet extends c_2 {
    public static final int NO_OP_CODE;
    public String postId;
    public String shareSubject;
    public String shareBody;
    public String videoId;
    public boolean showReportButton;

    static {
        NO_OP_CODE = 0;
    }

    /**
     * Creates the sheet and hands the bundle to i0; M later reads post_id, shareSubject,
     * shareBody, videoId and show_report_button from the bundle returned by d0().
     */
    public static ShareBottomSheet newInstance(Bundle bundle) {
        ShareBottomSheet fragment = new ShareBottomSheet();
        fragment.i0(bundle);
        return fragment;
    }

    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);
        // The dialog style follows the current app theme, dark or light, as AppUtils.isDarkTheme
        // judges it.
        r0(AppUtils.isDarkTheme(c0()) ? R.style.BottomSheetDialogTheme_Dark : R.style.BottomSheetDialogTheme_Light);
        // Missing keys fall back to null for post_id, empty strings for the text fields and true
        // for show_report_button, so a bare bundle still shows the report button when a report
        // link exists.
        postId = d0().getString("post_id", null);
        shareSubject = d0().getString("shareSubject", "");
        shareBody = d0().getString("shareBody", "");
        videoId = d0().getString("videoId", "");
        showReportButton = d0().getBoolean("show_report_button", true);
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_layout, container, false);

        View whatsappView = view.findViewById(R.id.share_whatsapp);
        View facebookView = view.findViewById(R.id.share_facebook);

        View telegramContainer = view.findViewById(R.id.telegramContainer);
        View telegramView = view.findViewById(R.id.share_telegram);

        View twitterContainer = view.findViewById(R.id.twitterContainer);
        View twitterView = view.findViewById(R.id.share_twitter);

        View shareMessage = view.findViewById(R.id.share_message);

        View downloadContainer = view.findViewById(R.id.downloadContainer);
        View downloadBtn = view.findViewById(R.id.download_btn);
        View copyLinkView = view.findViewById(R.id.copy_link);
        View reportContainer = view.findViewById(R.id.reportContainer);
        View reportBtn = view.findViewById(R.id.report);
        View moreFrame = view.findViewById(R.id.social_more);

        // The template is read from remote config each time N runs, so a config change takes
        // effect the next time the sheet's view is built.
        String downloadUrlFormat = RemoteConfig.getInstance().getString("api_youtube_pakua_url");

        // Download needs a URL template with a placeholder and a video that is not a live stream.
        boolean downloadEnabled = (!TextUtils.isEmpty(downloadUrlFormat))
                && downloadUrlFormat.contains("%s")
                && (!TextUtils.isEmpty(videoId) && !videoId.contains("live_stream"));
        downloadContainer.setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);

        String reportLink = ReportSettings.getReportLink();
        // Both conditions are needed: the caller can hide reporting through show_report_button,
        // and an empty link from ReportSettings hides it regardless of that flag.
        boolean reportable = showReportButton && !TextUtils.isEmpty(reportLink);
        reportContainer.setVisibility(reportable ? View.VISIBLE : View.GONE);

        // The integer passed to each listener selects its action; ShareTargetClickListener maps 0
        // to the WHATSAPP platform and 1, like any non-zero code, to ANDROID.
        whatsappView.setOnClickListener(new ShareTargetClickListener(this, 0));
        facebookView.setOnClickListener(new MultiActionClickListener(this, 3));
        telegramView.setOnClickListener(new ClickDispatchListener(this, 3));
        twitterView.setOnClickListener(new DialogClickAction(this, 4));

        // Show Telegram instead of Twitter when only Telegram is installed.
        if (twitterContainer.getVisibility() == View.VISIBLE) {
            String twitterSharePackage = SharePlatform.TWITTER.packageName;
            if (!AppUtils.isAppInstalled(c0(), twitterSharePackage)) {
                String telegramSharePackage = SharePlatform.TELEGRAM.packageName;
                if (AppUtils.isAppInstalled(c0(), telegramSharePackage)) {
                    twitterContainer.setVisibility(View.GONE);
                    telegramContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        shareMessage.setOnClickListener(new DialogCancelAction(this, 3));
        // The listener receives the same enabled flag and template computed above, so its click
        // check agrees with what decided the button's visibility.
        downloadBtn.setOnClickListener(
                new DownloadClickListener(this, downloadEnabled, downloadUrlFormat));
        copyLinkView.setOnClickListener(new DialogActionClickListener(this, 4));
        reportBtn.setOnClickListener(new MenuActionClickListener(this, 4));
        moreFrame.setOnClickListener(new ShareTargetClickListener(this, 1));

        return view;
    }

    /**
     * Stores the new subject and body on the sheet, where DownloadClickListener reads them for
     * analytics, and then shares the same bundle.
     */
    public final void updateAndShare(Activity activity, Bundle b, SharePlatform sharePlatform) {
        shareSubject = b.getString("shareSubject", "");
        shareBody = b.getString("shareBody", "");
        shareViaDynamicLink(activity, b, sharePlatform);
    }

    // Builds a dynamic link from the share bundle and requests its short form.
    public final void shareViaDynamicLink(Activity activity, Bundle bundle, SharePlatform sharePlatform) {
        // Absent keys become empty strings, and each optional block below is skipped when its
        // inputs are empty.
        String shareSubject = bundle.getString("shareSubject", "");
        String shareBody = bundle.getString("shareBody", "");
        String shareImage = bundle.getString("shareImage", "");
        String shareCustomUri = bundle.getString("shareCustomUri", "");
        String shareCustomScheme = bundle.getString("shareCustomScheme", "");

        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(RemoteConfig.getInstance().getString("app_dynamic_link_domain"))
                .path("/");

        builder.appendQueryParameter("link", shareBody);

        // Title and image tags are added only as a pair; a subject without an image, or an image
        // without a subject, adds neither.
        boolean hasSocialTags = !TextUtils.isEmpty(shareSubject) && !TextUtils.isEmpty(shareImage);
        if (hasSocialTags) {
            String title;
            try {
                HtmlParser htmlParser = HtmlParser.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(shareSubject);
                sb.append("");
                // The subject is run through HtmlParser to take its text; any exception falls back
                // to the raw subject so the share still goes ahead.
                title = htmlParser.parse(sb.toString(), "").text();
            } catch (Exception exception) {
                title = shareSubject;
            }

            builder.appendQueryParameter("st", title)
                    .appendQueryParameter("si", shareImage);
        }

        boolean hasNativeAppLink = !TextUtils.isEmpty(shareCustomUri) && !TextUtils.isEmpty(shareCustomScheme);
        if (hasNativeAppLink) {
            String prefix = e1_2.h(shareCustomScheme, ":", shareCustomUri.startsWith("https://")
                    ? "//https:" : "//http:");
            Uri uri = Uri.parse(shareCustomUri);
            String defaultAppLinkKey = RemoteConfig.getInstance().getString("app_dynamic_link_afl");
            String afl = e1_2.i(prefix).append(uri.getEncodedSchemeSpecificPart()).toString();
            // The parameter name comes from the app_dynamic_link_afl config value and falls back
            // to "al" when that value is empty.
            builder.appendQueryParameter(TextUtils.isEmpty(defaultAppLinkKey) ? "al" : defaultAppLinkKey, afl);
        }

        // Every link carries this app's package name and a minimum version value of 2, whichever
        // optional blocks above were skipped.
        builder.appendQueryParameter("apn", "com.valtatec.app")
                .appendQueryParameter("amv", Integer.toString(2));

        Uri dynamicLink = builder.build();

        DynamicLinkService dynamicLinks;
        // The service instance is fetched while holding the DynamicLinkService class lock.
        synchronized (DynamicLinkService.class) {
            dynamicLinks = DynamicLinkService.getInstance(ServiceApp.getInstance());
        }
        // The long URI is put into the request parameters under the key dynamicLink; failures go
        // to FailureCallback with code 12, and on completion ServerSelectListener receives the
        // long URI, the platform and the activity.
        LinkRequest shortLinkRequest = dynamicLinks.newLinkRequest();
        ((Bundle) shortLinkRequest.parameters).putParcelable("dynamicLink", dynamicLink);
        shortLinkRequest.buildShortLink()
                .addOnFailureListener(activity, new FailureCallback(12))
                .addOnCompleteListener(activity, new ServerSelectListener(this, dynamicLink, sharePlatform, activity));
    }
}
