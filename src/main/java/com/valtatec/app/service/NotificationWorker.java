/*
 * Runs as one-time background work that turns a push payload into a local notification. For a
 * module push, doWork finds which stored Blogger or WordPress base URL contains the launch URL's
 * host and fetches the post: by URL path for Blogger, or for WordPress by an id scraped from the
 * page. It builds a post Bundle and, unless that bundle is empty, country-blocked or excluded,
 * passes it to showNotification. Non-module pushes, module pushes flagged as neither kind, and
 * WordPress pages with no post id fall back to showFeedNotification on the raw input, while a
 * fetched post that is missing or filtered out shows nothing. Exceptions are caught, and the work
 * reports success either way.
 */
package com.valtatec.app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.emoji2.text.q;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import f0.o_2;

import f6.e_2;

import hh.Document;

import ih.g;

import java.net.URL;
import java.util.Objects;
import java.util.Set;

import ads.AppPreferences;
import ads.AppUtils;
import ads.NotificationHelper;
import ads.NotificationTarget;
import ads.PostNotificationHelper;
import ads.PostNotificationTarget;
import ads.RemoteConfigHelper;
import ads.StreamHelper;

import b6.RequestFutureTarget;

import config.RemoteConfig;

import eh.Jsoup;

import lh.Response;

import prefs.PrefsHelper;

public class NotificationWorker extends Worker {
    /**
     * Context given to the constructor, used by the preference checks in both show methods; doWork
     * shadows it locally with the application context in the module branch.
     */
    public final Context context;

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    /**
     * Shows a post notification from a Bundle built by StreamHelper. It requires a non-empty
     * bundle, the module named in m_module to be switched on in remote config, app notifications
     * to be enabled, and the new-post preference to be on (default true). The notification id is
     * stored in the bundle and read back as postNotificationId. With both a plain title and a full
     * thumbnail URL, a thumbnail request is started with a PostNotificationTarget that receives
     * the builder, title, text, bundle and id; otherwise contentTitle is applied to the builder
     * and postNotification is called at once.
     */
    public final void showNotification(Bundle bundle, String notificationId) {
        if (!bundle.isEmpty()) {
            String m_module = bundle.getString("m_module", "");
            // Matches "MAV", "MIC", "MUB" or "MUV" regardless of case to its remote-config switch;
            // an empty or unknown module value gives false, so nothing is shown.
            boolean isModuleEnabled = ("MAV".equalsIgnoreCase(m_module)) ? RemoteConfig.getInstance().getBoolean("is_enable_mav_module")
                    : ("MIC".equalsIgnoreCase(m_module)) ? RemoteConfig.getInstance().getBoolean("is_enable_mic_module")
                    : ("MUB".equalsIgnoreCase(m_module)) ? RemoteConfig.getInstance().getBoolean("is_enable_mub_module")
                    : ("MUV".equalsIgnoreCase(m_module)) ? RemoteConfig.getInstance().getBoolean("is_enable_muv_module") : false;
            if (AppPreferences.isAppNotificationsEnabled(context)
                    && PrefsHelper.getBoolean(context, 0, "new_module_post_notifications", true)
                    && isModuleEnabled) {
                // Stored under the same key that postNotificationId reads back below, so the id
                // passed in reaches the posted notification; a null id stays null.
                bundle.putString("notificationId", notificationId);
                PostNotificationHelper postNotificationHelper = new PostNotificationHelper(context);
                if (!bundle.isEmpty()) {
                    // Notification channels exist from API 26, so newer devices use the "_high"
                    // channel id and older ones use the default id.
                    boolean hasChannelPriority = Build.VERSION.SDK_INT >= 26;
                    Context helperContext = postNotificationHelper.context;
                    o_2 notificationBuilder;
                    if (hasChannelPriority) {
                        notificationBuilder = new o_2(helperContext, "new_posts_channel_high");
                    } else {
                        // Before Android O the priority is set on the builder
                        notificationBuilder = new o_2(helperContext, "new_posts_channel_default");
                        notificationBuilder.j = 1;
                    }
                    notificationBuilder.e(-1);
                    notificationBuilder.x.icon = R.drawable.ic_notification;
                    long currentTimeMillis = System.currentTimeMillis();
                    notificationBuilder.x.when = currentTimeMillis;
                    notificationBuilder.q = postNotificationHelper.getAccentColor();
                    notificationBuilder.f(16, true);

                    //Get Data
                    String postNotificationId = bundle.getString("notificationId", null);
                    String title = bundle.getString("title", "");
                    String content = bundle.getString("content", "");
                    String thumbFull = bundle.getString("thumbFull", "");
                    String contentTitle;
                    if (!TextUtils.isEmpty(title)) {
                        contentTitle = title;
                    } else {
                        // Falls back to the localized new-post string only for the displayed
                        // title; plainTitle below is still derived from the raw title, so an empty
                        // title also rules out the image path.
                        contentTitle = postNotificationHelper.getResources().getString(R.string.notification_new_post);
                    }
                    String plainTitle = g.a().b(title, "").o0();
                    String plainContent = g.a().b(content, "").o0();
                    // On Nougat and above the text goes through q.d, otherwise through the older
                    // single-argument Html.fromHtml; either result is turned into a plain String,
                    // which drops any spans.
                    String contentText = AppUtils.isNougatOrAbove() ? String.valueOf(q.d(plainContent)) : String.valueOf(Html.fromHtml(plainContent));
                    // Both a non-empty plain title and a thumbnail URL are needed for the image
                    // path; if either is empty, the notification is posted without waiting for any
                    // image.
                    if (!TextUtils.isEmpty(plainTitle) && !TextUtils.isEmpty(thumbFull)) {
                        RequestBuilder<Bitmap> thumbRequest = Glide.e(postNotificationHelper.getApplicationContext()).a().A(thumbFull);
                        thumbRequest.z(new PostNotificationTarget(postNotificationHelper, notificationBuilder, plainTitle, contentText, bundle, contentTitle, postNotificationId), null, thumbRequest, e_2.a);
                    } else {
                        notificationBuilder.d(contentTitle);
                        postNotificationHelper.postNotification(notificationBuilder, postNotificationId);
                    }
                }
            }
        }
    }

    /**
     * Shows a generic notification from the push fields title, content, largeIcon and bigPicture.
     * It runs only when app notifications and the new-feed-entry preference (default true) are on.
     * The large icon is waited for on this worker thread through a RequestFutureTarget, so a slow
     * load delays the work. Any failure leaves thumbnailBitmap null, and the builder call for the
     * icon is skipped. The big picture is then requested with a NotificationTarget that holds the
     * builder, the icon (possibly null), the content, the whole input and the title.
     */
    public final void showFeedNotification(Data inputData) {
        if (AppPreferences.isAppNotificationsEnabled(context)
                && PrefsHelper.getBoolean(context, 0, "new_feed_entry_notifications", true)) {

            NotificationHelper notificationHelper = new NotificationHelper(context);
            String channelIdDefault = notificationHelper.getString(R.string.notification_channel_fcm_default);
            notification.NotificationBuilder notificationBuilder = new notification.NotificationBuilder(notificationHelper.appContext, channelIdDefault);
            notificationHelper.applyDefaults(notificationBuilder);

            //Get Data
            String String_Title = inputData.getString("title");
            String String_Content = inputData.getString("content");
            String string_ImageLarge = inputData.getString("largeIcon");
            String string_Picture = inputData.getString("bigPicture");

            //Large
            Bitmap thumbnailBitmap = null;
            try {
                RequestBuilder<Bitmap> largeIconRequest = Glide.e(notificationHelper.getApplicationContext()).a().A(string_ImageLarge);
                RequestFutureTarget<Bitmap> futureTargetBitmap = new RequestFutureTarget<>();
                largeIconRequest.z(futureTargetBitmap, futureTargetBitmap, largeIconRequest, e_2.b);
                // get() waits on this background thread until the load finishes or fails; any
                // exception is dropped and the icon stays null.
                thumbnailBitmap = futureTargetBitmap.get();
            } catch (Exception e) {
            }

            notificationBuilder.d(String_Title);
            // Content is applied only when non-empty, while the title call is made
            // unconditionally.
            if (!TextUtils.isEmpty(String_Content)) {
                notificationBuilder.c(String_Content);
            }

            if (thumbnailBitmap != null) {
                notificationBuilder.g(thumbnailBitmap);
            }

            //Picture
            RequestBuilder<Bitmap> pictureRequest = Glide.e(notificationHelper.getApplicationContext()).a().A(string_Picture);
            NotificationTarget notificationTarget = new NotificationTarget(
                    notificationHelper,
                    notificationBuilder,
                    thumbnailBitmap,
                    String_Content,
                    inputData,
                    String_Title);

            // What happens with the loaded picture is left to NotificationTarget, which already
            // holds everything it needs for the notification.
            pictureRequest.z(notificationTarget, null, pictureRequest, e_2.a);

        }
    }

    @Override
    public final Result doWork() {
        try {

            // Remote config is initialized first because showNotification reads the module
            // switches from it.
            RemoteConfigHelper.initRemoteConfig(context);//Init Remote Config

            Data inputData = getInputData();
            // Defaults to false, so work queued for button-only pushes, which carry false, goes
            // straight to the feed notification.
            boolean isModule = inputData.getBoolean("is_module_notification", false);
            if (isModule) {

                // Shadows the field with the application context for the preference and module
                // lookups below.
                Context context = getApplicationContext();

                Bundle bundle = null;
                String baseApiUrl = "";
                String apiKey = "";
                String apiBlogID = "";

                boolean isBlogger = inputData.getBoolean("is_module_blogger", false);
                boolean isWp = inputData.getBoolean("is_module_wordpress", false);

                String launchURL = inputData.getString("launchURL");
                // A launch URL that fails to parse throws here, and the outer catch ends the work
                // as a success with no notification.
                URL objURL = new URL(launchURL);
                String host = objURL.getHost();

                // Blogger is checked before WordPress, so a host flagged as both takes this
                // branch.
                if (isBlogger) {

                    //Path
                    String postPath;
                    //Blog Id
                    if (AppPreferences.getBloggerMavApiBaseUrl(context).contains(host)) {
                        // The first stored base URL containing the host picks the API key and blog
                        // id; a null module config leaves the blog id as an empty string.
                        baseApiUrl = AppPreferences.getBloggerMavApiBaseUrl(context);
                        apiKey = RemoteConfigHelper.bloggerMavApiKey();
                        SubModuleMav subModuleMav = StreamHelper.getSubModuleMav(context);
                        if (subModuleMav != null) {
                            apiBlogID = subModuleMav.googleBlogId;
                        }
                    } else if (AppPreferences.getBloggerMicApiBaseUrl(context).contains(host)) {
                        baseApiUrl = AppPreferences.getBloggerMicApiBaseUrl(context);
                        apiKey = RemoteConfigHelper.bloggerMicApiKey();
                        ModuleMic moduleMic = StreamHelper.getModuleMic(context);
                        if (moduleMic != null) {
                            apiBlogID = moduleMic.googleBlogId;
                        }
                    } else if (AppPreferences.getBloggerMubApiBaseUrl(context).contains(host)) {
                        baseApiUrl = AppPreferences.getBloggerMubApiBaseUrl(context);
                        apiKey = RemoteConfigHelper.bloggerMubApiKey();
                        ModuleMub moduleMub = StreamHelper.getModuleMub(context);
                        if (moduleMub != null) {
                            apiBlogID = moduleMub.googleBlogId;
                        }
                    } else if (AppPreferences.getBloggerMuvApiBaseUrl(context).contains(host)) {
                        baseApiUrl = AppPreferences.getBloggerMuvApiBaseUrl(context);
                        apiKey = RemoteConfigHelper.bloggerMuvApiKey();
                        ModuleMuv moduleMuv = StreamHelper.getModuleMuv(context);
                        if (moduleMuv != null) {
                            apiBlogID = moduleMuv.googleBlogId;
                        }
                    }

                    //Path
                    postPath = objURL.getPath();

                    //Set Base API URL
                    AppPreferences.setModuleApiBaseUrl(context, baseApiUrl);

                    //Get Response
                    Response apiResponseGetPost = new Response<>(BloggerRestClient.getBloggerInterface().getPostByPath(apiBlogID, postPath, apiKey).execute());
                    try {
                        // Only a successful, non-null post becomes a bundle; a bundle that is
                        // empty, country-blocked or excluded is dropped with no fallback
                        // notification.
                        if (apiResponseGetPost.a()) {
                            Item item = (Item) apiResponseGetPost.b;
                            if (item != null) {
                                Bundle tempBundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                                if (!tempBundle.isEmpty() && !tempBundle.getBoolean("is_country_blocked", false) && !tempBundle.getBoolean("is_excluded", false)) {
                                    bundle = tempBundle;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    if (bundle != null && !bundle.isEmpty()) {
                        // The id comes from the original push, not from the fetched post.
                        String notificationId = inputData.getString("notificationId");
                        showNotification(bundle, notificationId);
                    }

                } else if (isWp) {

                    //Post ID
                    String postId = null;
                    Document doc = null;
                    Objects.requireNonNull(launchURL);

                    // The Document built from launchURL is the source for both post-id lookups
                    // below.
                    doc = Jsoup.b(launchURL).a();

                    // First lookup: the href of the first element matching the shortlink selector,
                    // or null when none matches.
                    String shortLink = doc.k0("link[rel=shortlink]").isEmpty() ? null : doc.k0("link[rel=shortlink]").get(0).e("href");
                    if (!TextUtils.isEmpty(shortLink)) {
                        if (shortLink.contains("/?p=")) {
                            String[] ids = TextUtils.split(shortLink, "=");
                            String id = ids[1];
                            if (!TextUtils.isEmpty(id)) {
                                postId = id;
                            }
                        }
                    }

                    // Second lookup, used only when the shortlink gave nothing: scan a class set
                    // from the document for a "postid-" entry, e.g. "postid-456" gives "456"; with
                    // several matches, the last one iterated wins.
                    if (TextUtils.isEmpty(postId)) {
                        Set<String> classSet = doc.r0().T();
                        if (!classSet.isEmpty()) {
                            for (String classString : classSet) {
                                if (classString.startsWith("postid-")) {
                                    String id = classString.replace("postid-", "");
                                    if (!TextUtils.isEmpty(id)) {
                                        postId = id;
                                    }
                                }
                            }
                        }
                    }

                    // Without a post id, the push falls back to the feed notification below.
                    if (!TextUtils.isEmpty(postId)) {

                        //Set Base URL
                        if (AppPreferences.getWpMavApiBaseUrl(context).contains(host)) {
                            // Same first-match order as in the Blogger branch; with no match,
                            // baseApiUrl keeps its initial value.
                            baseApiUrl = AppPreferences.getWpMavApiBaseUrl(context);
                        } else if (AppPreferences.getWpMicApiBaseUrl(context).contains(host)) {
                            baseApiUrl = AppPreferences.getWpMicApiBaseUrl(context);
                        } else if (AppPreferences.getWpMubApiBaseUrl(context).contains(host)) {
                            baseApiUrl = AppPreferences.getWpMubApiBaseUrl(context);
                        } else if (AppPreferences.getWpMuvApiBaseUrl(context).contains(host)) {
                            baseApiUrl = AppPreferences.getWpMuvApiBaseUrl(context);

                        }

                        //Set Base API URL
                        AppPreferences.setModuleApiBaseUrl(context, baseApiUrl);
                        // Keep the order: save the base URL, reset the client, then get the
                        // interface.
                        WPRestClient.reset();

                        // Fetches the post by the scraped id on this thread; as with Blogger, a
                        // thrown failure ends the work through the outer catch.
                        Response apiResponseGetPost = new Response<>(WPRestClient.getWpInterface(context).getPostById(postId).execute());
                        try {
                            if (apiResponseGetPost.a()) {
                                Post post = (Post) apiResponseGetPost.b;
                                if (post != null) {
                                    Bundle tempBundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                                    if (!tempBundle.isEmpty() && !tempBundle.getBoolean("is_country_blocked", false) && !tempBundle.getBoolean("is_excluded", false)) {
                                        bundle = tempBundle;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        if (bundle != null && !bundle.isEmpty()) {
                            // As in the Blogger branch, the id is taken from the push input.
                            String notificationId = inputData.getString("notificationId");
                            showNotification(bundle, notificationId);
                        }

                    } else {
                        //Show Feed Notification
                        showFeedNotification(inputData);
                    }

                } else {
                    //Show Feed Notification
                    showFeedNotification(inputData);
                }

            } else {
                //Show Feed Notification
                showFeedNotification(inputData);
            }

        } catch (Exception e) {
        }
        // Success is returned on every path, including caught failures, so WorkManager does not
        // retry this work.
        return new Result.Success();
    }

}
