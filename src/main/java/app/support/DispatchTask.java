/*
 * Runs one of many unrelated jobs picked by an integer code, so one Runnable class can be posted
 * to executors and UI threads for all of them. The constructor stores an untyped payload and
 * extra. run() switches on the code and casts both to the types that branch expects, so a task
 * built with mismatched objects fails with a ClassCastException only when it runs. Several
 * branches read or write the app database and then hand their result to the UI thread through
 * another runnable, checking first that the activity or fragment is still alive. Codes 0 to 17
 * each have a case, and any other code reaches the default branch.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.ui.activities.DeepLinkActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.startapp.sdk.ads.banner.Banner;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import settings.RemoteSettings;

import app.data.DataProvider;
import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.data.entries.PostCounter;
import app.data.entries.TimedRecord;
import app.entry.EntryDetailFragment;
import app.entry.SearchResultsFragment;
import app.mic.DeferredRefreshRunnable;
import app.mic.MicTabFragment;
import app.model.FeaturedMusicPost;
import app.player.EventSink;
import app.related.RelatedTabsFragment;
import app.request.ActiveRequest;
import app.request.PlaybackListener;
import app.search.YoutubeSearchFragment;
import app.tabs.TabsUpdateRunnable;
import app.tasks.RecordAddedRunnable;
import app.tasks2.DispatchRunnable;
import app.timeline.Timeline;
import app.ui.mub.MubTabsFragment;
import app.video.VideoEntry;
import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;
import app.webplayer.WebPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is final and set once in the constructor, so a built task carries no other state and
 * can be handed to any thread.
 */
public final class DispatchTask implements Runnable{

    /**
     * The meaning of payload and extra depends entirely on type: each case casts them differently,
     * and the pair must match what that case expects.
     */
    public final Object payload;
    public final Object extra;
    /**
     * Selects the branch in run(); 0 to 17 are handled explicitly, and every other value,
     * including negatives, goes to the default branch.
     */
    public final int type;

    /**
     * The parameter order is payload, type, extra, which differs from the field order, so callers
     * must pass the code as the middle argument.
     */
    public DispatchTask(Object payload, int type, Object extra) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        Object extra = this.extra;

        switch (type) {
            case 0: {
                // Code 0 passes the setup task's payload to its completion callback on whatever
                // thread runs this task.
                SetupTask entry = (SetupTask) payload;
                SetupTask.SetupCallback callback = (SetupTask.SetupCallback) extra;
                callback.onComplete(entry.getPayload());
                break;
            }

            case 1: {
                EventSink.PendingEvent event = (EventSink.PendingEvent) payload;
                EventSink sink = (EventSink) extra;
                // Code 1 delivers both halves of a pending event to the sink in one call.
                sink.deliver(event.first, event.second);
                break;
            }
            case 2: {
                ActiveRequest request = (ActiveRequest) payload;
                Timeline result = (Timeline) extra;
                // -9223372036854775807L marks an unset time
                if (request.pendingTimeline == null) {
                    request.timeline = result;
                } else {
                    request.timeline = new Timeline.PlaceholderTimeline(-9223372036854775807L);
                }
                request.durationUs = result.getDurationUs();
                // The flag is set only for a request that is not yet prepared whose result reports
                // an unset duration. For example, a prepared request with an unset duration gives
                // false, and playbackState becomes 1.
                boolean check = !request.isPrepared && result.getDurationUs() == -9223372036854775807L;
                request.isDurationUnset = check;
                int playbackState = request.isDurationUnset ? 7 : 1;
                request.playbackState = playbackState;
                long durationUs = request.durationUs;
                boolean check2 = request.isDurationUnset;
                boolean c = result.isLive();
                PlaybackListener listener = (PlaybackListener) request.listener;
                // The listener hears the live flag, the duration and the unset flag before
                // startIfNeeded runs, so it sees the new state first.
                listener.onPlaybackChanged(c, durationUs, check2);
                // Only a request that is not yet initialized is started. Both paths end the case,
                // so the early break changes nothing else.
                if (!request.isInitialized) {
                    request.startIfNeeded();
                    break;
                }
                break;
            }
            case 3: {
                Runnable section2 = (Runnable) payload;
                CountDownLatch latch = (CountDownLatch) extra;
                // Code 3 forwards the runnable and latch unchanged to the thread manager.
                IronSourceThreadManager.b(section2, latch);
                break;
            }

            case 4: {
                DeepLinkActivity.DeepLinkLoader handler = (DeepLinkActivity.DeepLinkLoader) payload;
                Bundle bundle = (Bundle) extra;
                String url = handler.url;
                // A null, destroyed or finishing activity ends the task before any view or
                // navigation call, so a closed screen is never touched.
                DeepLinkActivity activity = handler.activityRef.get();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                // The loading indicator is hidden before routing, whichever branch follows.
                View loadingView = activity.progressBar;
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Any exception while routing falls back to opening the start activity, so a
                // malformed bundle or URL still leaves the user somewhere.
                try {
                    // A bundle with extras routes by its module, format and player fields. A null
                    // or empty bundle routes by the raw URL and the source flags below.
                    if (bundle != null && !bundle.isEmpty()) {
                        String module = bundle.getString("m_module", "");
                        String modulePlayer = bundle.getString("m_module_player", "");
                        String title = bundle.getString("title", "");
                        // For the "MUV" module while the remote switch is off, only the trailer is
                        // played: a fresh bundle carries the module, title and trailer URL as
                        // "b_url". This activity is not finished on this path.
                        if ("MUV".equalsIgnoreCase(module)
                                && !RemoteSettings.getInstance().getBoolean("is_enable_muv_module")) {
                            String trailer = bundle.getString("trailer", "");
                            Bundle playerBundle = new Bundle();
                            playerBundle.putString("m_module", module);
                            playerBundle.putString("title", title);
                            playerBundle.putString("b_url", trailer);
                            AppUtils.openPlayer(activity, playerBundle);
                        } else {
                            String format = bundle.getString("format", "");
                            Intent intent = new Intent();
                            // The whole incoming bundle is passed on under "i_bundle", so the
                            // target screen sees every field.
                            intent.putExtra("i_bundle", bundle);
                            // "is_go_home" is true when the app was not already open. The static
                            // flag is then cleared, so the next deep link starts as if the app
                            // were closed.
                            intent.putExtra("is_go_home", !DeepLinkActivity.isAppOpen);
                            DeepLinkActivity.isAppOpen = false;
                            // Target choice: neither blogger nor wordpress opens the single-layout
                            // entry screen. Otherwise a format other than audio or video opens
                            // post detail, and audio or video picks a player by module player.
                            // Comparisons ignore case, so format "Video" with player "yt" opens
                            // the YouTube web player, and an empty player string opens the Exo
                            // player.
                            if (!handler.isBlogger && !handler.isWordpress) {
                                intent.putExtra("is_single_layout", true);
                                intent.setClass(activity, EntryDetailActivity.class);
                            } else if (!format.equalsIgnoreCase("audio") && !format.equalsIgnoreCase("video")) {
                                intent.setClass(activity, PostDetailActivity.class);
                            } else if ("WEB".equalsIgnoreCase(modulePlayer)) {
                                intent.setClass(activity, PostPlayerWebActivity.class);
                            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                                intent.setClass(activity, ModuleWebViewActivity.class);
                            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                                intent.setClass(activity, PostPlayerYoutubeWebActivity.class);
                            } else {
                                intent.setClass(activity, PostPlayerExoActivity.class);
                            }
                            // The target starts without a transition animation, and this activity
                            // finishes so Back does not return to it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else if (!handler.isBlogger && !handler.isWordpress) {
                        if (AppUtils.isPlayableUrl(url)) {
                            Bundle urlBundle = new Bundle();
                            urlBundle.putString("b_url", url);
                            AppUtils.openPlayer(activity, urlBundle);
                        } else if (RemoteConfig.isWebViewEnabled()) {
                            Bundle urlBundle = new Bundle();
                            urlBundle.putString("b_url", url);
                            AppUtils.openWebView(activity, urlBundle);
                        } else {
                            AppUtils.openUrl(activity, url);
                        }
                    } else if (DeepLinkActivity.isAppOpen) {
                        activity.finish();
                    } else {
                        activity.openStartActivity(activity);
                    }
                } catch (Exception e) {
                    activity.openStartActivity(activity);
                }
                break;
            }

            case 5: {
                // Code 5 loads a fullscreen banner into a player activity. The extra names the ad
                // network.
                BasePlayerActivity activity = (BasePlayerActivity) payload;
                String bannerType = (String) extra;
                // Subscribers and closing activities get no banner at all.
                if (activity.isDestroyed() || activity.isFinishing() || AppPreferences.hasSubscription(activity)) {
                    return;
                }
                StreamData streamData = activity.streamData;
                // A banner needs stream data with misc info, and either the remote setting or the
                // stream's own flag asking for it. Missing stream data means no banner, whatever
                // the remote setting says.
                boolean showBanner = streamData != null && streamData.misc != null
                        && (RemoteSettings.getInstance().getBoolean("show_fullscreen_banner")
                                || streamData.misc.showFullscreenBanner);
                if (showBanner) {
                    // The string selects the network. An unrecognised value loads nothing.
                    switch (bannerType) {
                        case "startIO":
                            // Each new banner view is stored on an activity field in the same
                            // expression that loads it, so the activity keeps a reference to the
                            // view it shows.
                            BannerAds.loadStartAppFullscreenBanner(activity, activity.fullscreenStartAppBanner = new Banner(activity));
                            break;
                        case "ironSource": {
                            String str32 = RemoteConfig.ironSourceBannerFullscreenId();
                            BannerAds.loadIronSourceFullscreenBanner(activity,
                                    activity.fullscreenIronSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER),
                                    str32);
                            break;
                        }
                        case "admob": {
                            activity.fullscreenAdView = new AdView(activity);
                            String str = RemoteConfig.admobBannerFullscreenId();
                            BannerAds.loadAdmobFullscreenBanner(activity, activity.fullscreenAdView, str);
                            break;
                        }
                        case "facebook": {
                            String str2 = RemoteConfig.facebookBannerFullscreenId();
                            AdSize size = AdSize.BANNER_HEIGHT_50;
                            BannerAds.loadFacebookFullscreenBanner(activity,
                                    activity.fullscreenFacebookAdView = new com.facebook.ads.AdView(activity, str2, size));
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }

            case 6: {
                // Code 6 resolves media on the thread running this task. The list is posted back
                // to the UI thread as a code-9 runnable only while the activity is alive, and any
                // failure drops the result silently.
                PlayerActivity.UrlResolver loader = (PlayerActivity.UrlResolver) payload;
                Activity activity = (PlayerActivity) extra;
                try {
                    ArrayList items = loader.loadMedia();
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.runOnUiThread(new DispatchRunnable(loader, 9, items));
                    }
                } catch (Exception ignored) {
                }
                break;
            }

            case 7: {
                // Code 7 may start playback in a web view by faking a tap, only for a live
                // activity.
                WebPlayerActivity activity2 = (WebPlayerActivity) payload;
                View webView = (WebView) extra;
                if (activity2.isDestroyed() || activity2.isFinishing()) {
                    return;
                }
                Server server = activity2.getCurrentServer();
                boolean cond = false;
                // Only a current server flagged for auto play gets the tap; a null server skips
                // it.
                if (server != null && server.isAutoPlay) {
                    cond = true;
                }
                if (cond) {
                    // Simulate a tap in the centre of the web view to start playback.
                    try {
                        long eventTime = android.os.SystemClock.uptimeMillis();
                        // The tap point is the view's left and top edges plus half its width and
                        // height, using integer division: left 0 and width 1081 give x 540.
                        float x = (float)(webView.getLeft() + webView.getWidth() / 2);
                        float y = (float)(webView.getTop() + webView.getHeight() / 2);
                        long downTime = eventTime + (long)100;
                        // Action 0 is a press and action 1 a release, 2 ms apart, both marked as
                        // pointer input. The pair is dispatched in that order so the view sees a
                        // complete tap.
                        MotionEvent event1 = MotionEvent.obtain(eventTime, downTime, 0, x, y, 0);
                        event1.setSource(InputDevice.SOURCE_CLASS_POINTER);
                        MotionEvent event2 = MotionEvent.obtain(eventTime, downTime + (long)2, 1, x, y, 0);
                        event2.setSource(InputDevice.SOURCE_CLASS_POINTER);
                        webView.dispatchTouchEvent(event1);
                        webView.dispatchTouchEvent(event2);
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 8: {
                WebPlayerActivity activity = (WebPlayerActivity) payload;
                // Code 8 hands the fetched HTML to the activity's processing method, and any
                // exception from it is swallowed.
                String html = (String) extra;
                try {
                    WebPlayerActivity.onHtmlProcessed(activity, html);
                } catch (Exception ignored) {
                }
                break;
            }

            case 10: {
                // Code 10 copies a stored entry into the record table. If the context, provider or
                // lookup throws, the task returns without writing.
                SearchResultsFragment fragment = (SearchResultsFragment) payload;
                BaseEntry item = (TimedRecord) extra;
                DataProvider dataProvider;
                BaseEntry entry;
                try {
                    dataProvider = ((MyApplication) fragment.e0().getApplicationContext()).getDataProvider();
                    String postId = item.postId;
                    entry = ((AppDatabase) dataProvider.delegate).entryDao().findById(postId);
                } catch (Exception e) {
                    return;
                }
                AppDatabase database = (AppDatabase) dataProvider.delegate;
                try {
                    // Every display field is copied from the stored entry, and the record starts
                    // with status 1 and position 0. The entry's tags fill both tags and keywords.
                    ExtendedRecord record = new ExtendedRecord();
                    record.module = entry.module;
                    record.streamJson = entry.streamJson;
                    record.shareUrl = entry.shareUrl;
                    record.url = entry.url;
                    record.description = entry.description;
                    record.timestamp = entry.timestamp;
                    record.player = entry.player;
                    record.title = entry.title;
                    record.thumbnail = entry.thumbnail;
                    record.channel = entry.channel;
                    record.format = entry.format;
                    record.postId = entry.postId;
                    record.duration = entry.duration;
                    record.tags = entry.tags;
                    record.keywords = entry.tags;
                    record.status = 1;
                    record.position = 0;
                    // Any record with the same post id is deleted first, so re-adding an entry
                    // replaces it rather than duplicating it.
                    database.recordDao().deleteById(entry.postId);
                    // A positive insert result counts as success. The saved row is then re-read
                    // together with the first counter's count, and both are posted to the UI
                    // thread. An empty counter list throws and is swallowed, so no UI update
                    // happens.
                    if ((int) database.recordDao().insert(record) > 0) {
                        ExtendedRecord saved = database.recordDao().findById(record.postId);
                        int count = ((PostCounter) dataProvider.getCounters().get(0)).count;
                        if (!fragment.c0().isDestroyed() && !fragment.c0().isFinishing()) {
                            fragment.c0().runOnUiThread(new RecordAddedRunnable(fragment, count, saved, dataProvider, 1));
                        }
                    }
                } catch (Exception ignored) {
                }
                break;
            }


            case 11: {
                // Code 11 checks for cached items off the UI thread and posts a refresh carrying
                // that flag, only while the fragment's activity is alive and the fragment passes
                // its check.
                final MicTabFragment.FragmentHolder holder = (MicTabFragment.FragmentHolder) payload;
                MicTabFragment fragment = (MicTabFragment) extra;
                try {
                    final boolean hasData2 = MicTabFragment.hasCachedMics(fragment);
                    if (!fragment.c0().isDestroyed() && fragment.G()) {
                        fragment.c0().runOnUiThread(new DeferredRefreshRunnable(holder, hasData2));
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 12: {
                // Code 12 reads the media table only when the referenced fragment still exists and
                // passes both checks. Otherwise muvs stays null.
                final MubTabsFragment.TabsFragmentRef fragmentRef = (MubTabsFragment.TabsFragmentRef) payload;
                MubTabsFragment fragment = (MubTabsFragment) extra;
                ArrayList muvs = null;
                try {
                    MubTabsFragment tabsFragment = (MubTabsFragment) fragmentRef.reference.get();
                    if (tabsFragment != null && tabsFragment.G() && !tabsFragment.m) {
                        DataProvider dataProvider = ((MyApplication)tabsFragment.e0().getApplicationContext()).getDataProvider();
                        muvs = ((AppDatabase)dataProvider.delegate).mediaDao().getAll();
                    }
                } catch (Exception ignored) {
                }

                // This block is separate from the read, so the UI update is still posted with a
                // null list when the read was skipped or failed.
                try {
                    final boolean hasData = MubTabsFragment.hasSavedContent(fragment);
                    if (!fragment.c0().isDestroyed() && fragment.G()) {
                        fragment.c0().runOnUiThread(new TabsUpdateRunnable(fragmentRef, muvs, hasData, 1));
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 13: {
                // Code 13 follows the same two-step pattern as code 12 for posts, tagging its
                // update runnable with 2 instead of 1.
                final RelatedTabsFragment.PostsLoadTask loader = (RelatedTabsFragment.PostsLoadTask) payload;
                RelatedTabsFragment fragment =(RelatedTabsFragment) extra;
                ArrayList posts = null;
                try {
                    RelatedTabsFragment tabsFragment = (RelatedTabsFragment) loader.fragmentRef.get();
                    if (tabsFragment != null && tabsFragment.G() && !tabsFragment.m) {
                        Activity activity = tabsFragment.c0();
                        DataProvider dataProvider = ((MyApplication)activity.getApplicationContext()).getDataProvider();
                        posts = ((AppDatabase)dataProvider.delegate).postsDao().getAll();
                    }
                } catch (Exception ignored) {
                }
                try {
                    final boolean hasData = RelatedTabsFragment.hasSavedPosts(fragment);
                    if (!fragment.c0().isDestroyed() && fragment.G()) {
                        fragment.c0().runOnUiThread(new TabsUpdateRunnable(loader, posts, hasData, 2));
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 14: {
                // Code 14 turns a search result into a saved post whose stream data holds a single
                // embedded-player server. Any failure skips the insert.
                YoutubeSearchFragment fragment = (YoutubeSearchFragment) payload;
                VideoEntry video = (VideoEntry) extra;
                try {
                    DataProvider dataProvider = ((MyApplication)fragment.e0().getApplicationContext()).getDataProvider();
                    String videoId = video.videoId;
                    String shortId = video.shortId;
                    String title = video.title;
                    String durationText = video.duration;
                    // The share URL is the short watch link for the video id. The embed URL comes
                    // from a remote template formatted with Locale.US, so digits are never
                    // localised.
                    String watchUrl = String.format("https://youtu.be/%s", videoId);
                    String embedUrlNoCookie = RemoteConfig.youtubeEmbedNoCookieUrl();
                    String format = String.format(Locale.US, embedUrlNoCookie, videoId);
                    // Type 1 with a non-empty short id switches to the live embed template, which
                    // is filled with the short id instead of the video id.
                    if (video.type == 1 && !TextUtils.isEmpty(video.shortId)) {
                        embedUrlNoCookie = RemoteConfig.youtubeEmbedNoCookieUrlLive();
                        format = String.format(Locale.US, embedUrlNoCookie, shortId);
                    }
                    StreamData streamData = new StreamData();
                    streamData.title = title;
                    streamData.duration = durationText;
                    streamData.module = "MAV";
                    streamData.format = "video";
                    ArrayList<Server> servers = new ArrayList<>();
                    Server server = new Server();
                    server.fbId = "YT";
                    server.title = video.title;
                    server.player = "YT";
                    server.url = format;
                    servers.add(server);
                    streamData.servers = servers;
                    // serializeNulls writes unset fields as JSON nulls, so the stored stream JSON
                    // always lists every field.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    String streamJson = gsonBuilder.create().toJson(streamData);
                    // The list holds exactly one server, so the post's player is always "YT".
                    String playerType = servers.get(0).player;
                    FeaturedMusicPost featuredMusicPost = new FeaturedMusicPost();
                    featuredMusicPost.module = "MAV";
                    featuredMusicPost.player = playerType;
                    featuredMusicPost.postId = videoId;
                    featuredMusicPost.title = title;
                    featuredMusicPost.duration = durationText;
                    featuredMusicPost.thumb = video.thumbnail;
                    featuredMusicPost.channel = video.channel;
                    featuredMusicPost.format = "video";
                    String tags = video.tags;
                    featuredMusicPost.tags = tags;
                    featuredMusicPost.keywords = tags;
                    featuredMusicPost.streamData = streamJson;
                    featuredMusicPost.url = watchUrl;
                    featuredMusicPost.timestamp = System.currentTimeMillis();
                    ((AppDatabase)dataProvider.delegate).postRecordDao().insertSavedPost(featuredMusicPost);
                } catch (Exception ignored) {
                }
                break;
            }

            case 9: {
                // Code 9 loads related entries and posts them back as a code-13 runnable, only
                // while the fragment's activity is alive and the fragment passes its check.
                EntryDetailFragment.RelatedEntriesLoader loader = (EntryDetailFragment.RelatedEntriesLoader) payload;
                EntryDetailFragment fragment = (EntryDetailFragment) extra;
                try {
                    final List<ExtendedRecord> list4 = loader.loadRelated();
                    if (!fragment.c0().isDestroyed() && fragment.G()) {
                        fragment.c0().runOnUiThread(new DispatchRunnable(loader, 13, list4));
                    }
                } catch (Exception ignored) {
                }
                break;
            }

            // Codes 15 to 17 and the default forward payload and extra unchanged to library static
            // methods, with no checks here.
            case 15:
                IntentLauncher.a((IntentLauncher) payload, (Intent) extra);
                break;

            case 16:
                SmaatoSdkRepository.e((Consumer) payload, (Exception) extra);
                break;

            case 17:
                SmaatoSdkRepository.a((SmaatoSdkRepository) payload, (List) extra);
                break;

            default:
                Threads.c((Runnable) payload, (AtomicBoolean) extra);
                break;
        }
    }
}
