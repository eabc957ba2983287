/*
 * Fills a bottom sheet with one stream's details: thumbnail, expandable title text, a play area,
 * subtitle language names, a numeric rating badge, share buttons, and either an EPG button or a
 * single social share slot. The data lives in streamBundle, which M takes from g_2, a0 restores
 * and W saves under "key_bundle". Z reads plain keys from that bundle and calls getStreamData,
 * which parses its "stream_data" JSON afresh on each call. Z also checks the host activity for a
 * ready interstitial and passes that flag to the play handler. It then starts a background fetch
 * of a rating page for the stream's dbId.
 */
package app.ads.rewarded;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.z0_2;

import ads.AppUtils;
import ads.HttpClientHelper;
import ads.RemoteConfig;
import app.common.ImdbClickListener;
import share.SharePlatform;
import app.ads.DispatchClickListener;
import app.webplayer.BasePlayerActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.valtatec.app.model.imdb.IMDbJson;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.model.streaming.subtitles.Subtitle;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.view.ExpandableTextView;
import com.startapp.sdk.adsbase.StartAppAd;

import i2.k_2;
import n0.e_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public abstract class VideoDetailSheet extends com.google.android.material.bottomsheet.c_2 {

    /**
     * Index passed to c when picking the locale that subtitle language names are shown in.
     */
    public static final int DEFAULT_INDEX = 0;
    public ImageView thumbView;
    public RelativeLayout playContainer;
    public LinearLayout subHolder;
    public ExpandableTextView postTitle;
    public TextView ratingView;
    public TextView subtitlesView;
    /**
     * Holds plain keys ("title", "thumb", "post_id", "b_url", "thumbFull") plus a JSON string
     * under "stream_data"; Z dereferences it without a null check.
     */
    public Bundle streamBundle;
    public FrameLayout whatsappButton;
    public FrameLayout facebookButton;
    public FloatingActionButton favoriteButton;

    public LinearLayout telegramContainer;
    public FrameLayout telegramButton;
    public LinearLayout twitterContainer;
    public FrameLayout twitterButton;
    public FrameLayout moreButton;

    public LinearLayout epgContainer;
    public FrameLayout epgButton;

    /**
     * Applies the dark or light no-top-bar theme, then adopts g_2 as streamBundle only when g_2 is
     * not null.
     */
    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        r0(AppUtils.isDarkTheme(e0()) ? R.style.BottomSheetDialogTheme_Dark_NoTopBar : R.style.BottomSheetDialogTheme_Light_NoTopBar);
        if (g_2 != null) {
            streamBundle = g_2;
        }
    }

    /**
     * Only inflates the layout and caches the views; Z fills them in later.
     */
    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_context, container, false);
        thumbView = view.findViewById(R.id.videoThumb);
        playContainer = view.findViewById(R.id.btnPlayContainer);
        postTitle = view.findViewById(R.id.videoPostTitle);
        ratingView = view.findViewById(R.id.rating);
        subtitlesView = view.findViewById(R.id.tSubtitles);
        subHolder = view.findViewById(R.id.subHolder);

        whatsappButton = view.findViewById(R.id.share_whatsapp);
        facebookButton = view.findViewById(R.id.share_facebook);

        telegramContainer = view.findViewById(R.id.telegramContainer);
        telegramButton = view.findViewById(R.id.share_telegram);

        twitterContainer = view.findViewById(R.id.twitterContainer);
        twitterButton = view.findViewById(R.id.share_twitter);
        moreButton = view.findViewById(R.id.social_more);

        epgContainer = view.findViewById(R.id.epgContainer);
        epgButton = view.findViewById(R.id.epg_btn);

        favoriteButton = view.findViewById(R.id.fabFavorite);
        return view;
    }

    /**
     * Saves streamBundle under "key_bundle", the same key a0 reads back.
     */
    @Override
    public final void W(Bundle outState) {
        super.W(outState);
        outState.putBundle("key_bundle", streamBundle);
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        // An interstitial from any of the ad networks is ready to be shown
        boolean isInterstitialReady = false;
        // The readiness test depends on the host. The main activity answers for itself, a player
        // activity is checked network by network, and any other host leaves the flag false.
        FragmentActivity activity = c0();
        if (activity instanceof MyMainActivity) {
            isInterstitialReady = ((MyMainActivity) activity).isInterstitialReady();
        } else if (activity instanceof BasePlayerActivity) {
            BasePlayerActivity basePlayerActivity = (BasePlayerActivity) activity;
            // One network is enough. The first counts merely by being non-null, while the others
            // need their own loaded or ready check.
            if (basePlayerActivity.admobInterstitial != null ||
                    (basePlayerActivity.facebookInterstitial != null && basePlayerActivity.facebookInterstitial.isAdLoaded()) ||
                    com.ironsource.mediationsdk.IronSource.isInterstitialReady() || (basePlayerActivity.startAppAd != null && basePlayerActivity.startAppAd.isReady()))
                isInterstitialReady = true;
        }

        // A missing title or thumb becomes an empty string rather than null.
        String title = streamBundle.getString("title", "");
        String thumb = streamBundle.getString("thumb", "");

        // Any failure while loading the thumbnail is swallowed so the remaining views still bind.
        // An empty thumb is replaced by a fixed address rather than passed on as an empty string.
        try {
            Context mContext = e0();

            int placeholder = AppUtils.getPlaceholderResId(mContext);

            com.bumptech.glide.b_2.b(mContext)
                    .b(mContext)
                    .k(TextUtils.isEmpty(thumb) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : thumb)
                    .j(placeholder)
                    .f(placeholder)
                    .y(thumbView);
        } catch (Exception ignored) {
        }

        postTitle.setInterpolator(new OvershootInterpolator());
        // The title uses mode 0 of ExpandTextClickListener, and the EPG button further down uses
        // mode 1 of the same listener.
        postTitle.setOnClickListener(new ExpandTextClickListener(this, 0));
        StreamData streamInfo = getStreamData();
        String description = streamInfo != null && !TextUtils.isEmpty(streamInfo.description) ? streamInfo.description : "";

        // The title and description are shown together when buildTitleText returns a builder. On
        // null, a fallback rendering of the title alone is shown.
        SpannableStringBuilder itemText = AppUtils.buildTitleText(c0(), title, description);
        if (itemText != null) {
            postTitle.setText(itemText);
        } else {
            postTitle.setText(ih.g.a().b(title, "").o0());
        }

        // Each getStreamData call reparses the JSON, so every lookup here works on a fresh object.
        // A null result just leaves the field empty.
        streamInfo = getStreamData();
        String trailerUrl = streamInfo != null && !TextUtils.isEmpty(streamInfo.trailer) ? streamInfo.trailer : "";
        boolean isTrailerAdded = !TextUtils.isEmpty(trailerUrl);
        streamInfo = getStreamData();
        String removeShareIcons = streamInfo != null && !TextUtils.isEmpty(streamInfo.module) ? streamInfo.module : "";
        // A module of "MUV" in any letter case shows the play container even without a trailer.
        boolean removeIcons = "MUV".equalsIgnoreCase(removeShareIcons);

        boolean addContainer = isTrailerAdded || removeIcons;
        // With no trailer and module "muv", the container is visible. With no trailer and module
        // "tv", it is gone.
        playContainer.setVisibility(addContainer ? View.VISIBLE : View.GONE);
        // The listener is attached even when the container is hidden, and it receives the
        // interstitial flag computed above.
        playContainer.setOnClickListener(new ShareInfoClickListener(this, title, isInterstitialReady));

        ArrayList<String> langs = new ArrayList<>();

        StreamData info = getStreamData();
        // Each subtitle code is turned into a language name in the chosen locale. When the name
        // merely echoes the code, it counts as unknown.
        if (info != null && info.subtitles != null && !info.subtitles.isEmpty()) {
            ArrayList<Subtitle> tmpSubs = new ArrayList<>();
            for (Subtitle s : info.subtitles) {
                String lang = null;
                String tmpLang = s.code;
                try {
                    Locale loc = new Locale(tmpLang);
                    Locale def = e_2.a(A().getConfiguration()).c(DEFAULT_INDEX);
                    if (def != null) {
                        lang = loc.getDisplayLanguage(def);
                        // Locale.getDisplayLanguage returns the code itself for a language it
                        // cannot name, so equality means no name was found.
                        if (lang.equalsIgnoreCase(tmpLang)) {
                            // The code "no" gets a second try as "nb". The stored code becomes
                            // "nb" either way, and the name stays unknown if "nb" also echoes
                            // back.
                            if (tmpLang.equalsIgnoreCase("no")) {
                                tmpLang = "nb";
                                loc = new Locale("nb");
                                lang = loc.getDisplayLanguage(def);
                                if (lang.equalsIgnoreCase("nb")) {
                                    lang = null;
                                }
                            } else {
                                lang = null;
                            }
                        }
                    }
                } catch (Exception ignored) {
                    lang = null;
                }

                Subtitle bs = new Subtitle();
                bs.code = tmpLang;
                // Code "fr" under an English locale gives "French". Code "xx" echoes back, so the
                // source title is kept.
                bs.title = TextUtils.isEmpty(lang) ? s.title : lang;
                bs.url = s.url;
                tmpSubs.add(bs);
            }
            Collections.sort(tmpSubs, new k_2(4));
            for (Subtitle s : tmpSubs) {
                // Entries lacking a title or url are dropped only after sorting, so they never
                // reach the joined text.
                if (!TextUtils.isEmpty(s.title) && !TextUtils.isEmpty(s.url)) {
                    langs.add(s.title);
                }
            }
        }
        // Titles "English" and "French" become "English, French". An empty list hides the row and
        // leaves subtitlesView's old text untouched.
        subHolder.setVisibility(langs.isEmpty() ? View.GONE : View.VISIBLE);
        if (!langs.isEmpty()) {
            String allLangs = TextUtils.join(", ", langs);
            subtitlesView.setText(allLangs);
        }

        String postId = streamBundle.getString("post_id", null);
        // The "b_url" value serves as both the shared url and the share body.
        String url = streamBundle.getString("b_url");
        String thumbImage = streamBundle.getString("thumbFull");
        String body = streamBundle.getString("b_url");
        String scheme = B(R.string.scheme_my_app);

        Bundle bundle = AppUtils.buildShareBundle(postId, title, url, thumbImage, body, scheme);

        // Every share button gets the same bundle. WhatsApp goes through DispatchClickListener
        // with mode 1.
        whatsappButton.setOnClickListener(new DispatchClickListener(this, 1, bundle));
        facebookButton.setOnClickListener(new FacebookShareClickListener(this, bundle));
        telegramButton.setOnClickListener(new TelegramShareClickListener(this, bundle));
        twitterButton.setOnClickListener(new TwitterShareClickListener(this, bundle));
        moreButton.setOnClickListener(new ShowShareSheetClickListener(this, bundle));

        streamInfo = getStreamData();
        String rating = streamInfo != null && !TextUtils.isEmpty(streamInfo.rating) ? streamInfo.rating.trim() : "";

        if (!TextUtils.isEmpty(rating)) {
            boolean showRating = true;
            try {
                // The pattern allows an optional sign followed by digits and dots in any order, so
                // "7.5" and "+8" pass while "N/A" hides the view.
                Pattern regex = Pattern.compile("^[-\\+]?[.\\d]*$");
                if (regex.matcher(rating).matches() || TextUtils.isDigitsOnly(rating)) {
                    showRating = true;
                } else {
                    showRating = false;
                    ratingView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                showRating = false;
            }

            if (!showRating) {
                ratingView.setVisibility(View.GONE);
            } else {
                try {
                    // Strings the pattern allows but Float cannot read, such as "1.2.3" or "-",
                    // throw and hide the view. A parsed value of 0 or less leaves the visibility
                    // as it was.
                    float ratingNum = Float.parseFloat(rating);
                    if (ratingNum > 0) {
                        ratingView.setVisibility(View.VISIBLE);
                        // The badge shows the float's string form, so "7" is displayed as "7.0".
                        ratingView.setText(A().getString(R.string.badge_rating, ratingNum + ""));
                    }
                } catch (NumberFormatException e) {
                    ratingView.setVisibility(View.GONE);
                }
            }
        } else {
            ratingView.setVisibility(View.GONE);
        }


        // The tap handler is attached whether or not the badge is visible.
        ratingView.setOnClickListener(new ImdbClickListener(this, 1));
        streamInfo = getStreamData();
        String epgUrl = streamInfo != null && !TextUtils.isEmpty(streamInfo.epgUrl) ? streamInfo.epgUrl.trim() : "";
        // A non-empty EPG url takes the twitter slot. Otherwise twitter keeps the slot, unless its
        // app is missing and telegram's app is installed, in which case telegram replaces it.
        if (!TextUtils.isEmpty(epgUrl)) {
            twitterContainer.setVisibility(View.GONE);
            epgContainer.setVisibility(View.VISIBLE);
            epgButton.setOnClickListener(new ExpandTextClickListener(this, 1));
        } else {
            epgContainer.setVisibility(View.GONE);
            twitterContainer.setVisibility(View.VISIBLE);
            String twitterPlatform = SharePlatform.TWITTER.packageName;
            boolean twitterInstalled = AppUtils.isAppInstalled(c0(), twitterPlatform);
            if (!twitterInstalled) {
                String telegramPlatform = SharePlatform.TELEGRAM.packageName;
                boolean telegramInstalled = AppUtils.isAppInstalled(c0(), telegramPlatform);
                if (telegramInstalled) {
                    twitterContainer.setVisibility(View.GONE);
                    telegramContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        streamInfo = getStreamData();
        // A missing id becomes an empty string, and the task is still created with it.
        String dbId = streamInfo != null && !TextUtils.isEmpty(streamInfo.dbId) ? streamInfo.dbId : "";
        ImdbRatingTask imdbRatingTask = new ImdbRatingTask(this, dbId);
        try {
            // Load the rating in the background while the sheet is still attached
            VideoDetailSheet fragment = (VideoDetailSheet) imdbRatingTask.activityRef.get();
            // The fetch starts only while the weakly held sheet still exists, G() is true and m is
            // false.
            if (fragment != null && fragment.G() && !fragment.m) {
                Executors.newSingleThreadExecutor();
                ExecutorService executor = Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                // The work runs on a three-thread pool. shutdown only refuses new submissions, so
                // the queued task still runs.
                executor.execute(new z0_2(imdbRatingTask, 17, fragment));
                executor.shutdown();
            }

        } catch (Exception ignored) {

        }
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        // When savedInstanceState is null, the bundle set by M is kept.
        super.a0(savedInstanceState);
        if (savedInstanceState != null) {
            streamBundle = savedInstanceState.getBundle("key_bundle");
        }
    }

    /**
     * @return App stream info (if available)
     */
    public final StreamData getStreamData() {
        // A missing key yields null from Gson, and a parse error or a null streamBundle is caught,
        // so callers must handle null.
        try {
            StreamData streamInfo = new Gson().fromJson(streamBundle.getString("stream_data"), StreamData.class);
            if (streamInfo != null)
                return streamInfo;
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Holds the sheet only through a weak reference so a pending fetch does not keep it alive. Z
     * reads activityRef to decide whether to start.
     */
    public static final class ImdbRatingTask {
        public final WeakReference<VideoDetailSheet> activityRef;
        public final String dbId;

        public ImdbRatingTask(VideoDetailSheet activity, String dbId) {
            this.activityRef = new WeakReference<>(activity);
            this.dbId = dbId;
        }

        public static IMDbJson fetchImdbRating(Context context, String dbId) {
            try {
                // Sends a user-agent header and passes 5 as both the connection and read timeout
                // to HttpClientHelper.
                String userAgent = String.format(Locale.US, "%s: %s", "User-Agent", RemoteConfig.getUserAgent(context));
                ArrayList<String> attr = new ArrayList<>();
                attr.add(userAgent);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("headers", attr);
                bundle.putLong("connection_timeout", 5L);
                bundle.putLong("read_timeout", 5L);
                qg.w_2 client = HttpClientHelper.createClientFromBundle(bundle);
                client.a.k(1);

                // The remote value is used as a format pattern with dbId inserted, so an empty id
                // still builds a request.
                String url = String.format(RemoteConfig.imdbUrl(), dbId);
                qg.y_2.a_2 requestBuilder = new qg.y_2.a_2();
                qg.r_2 httpUrl = qg.r_2.f(url);
                // A null url parse throws here and lands in the outer catch, which makes the
                // method return null.
                Objects.requireNonNull(httpUrl);
                requestBuilder.a = httpUrl;
                qg.y_2 request = requestBuilder.a();

                qg.c0 response = new ug.e_2(client, request, false).f();
                // A failed response, an html page with no matching block, or any exception all end
                // in null.
                if (response.b()) {
                    qg.d0_2 body = response.g;
                    Objects.requireNonNull(body);
                    String html = body.l();

                    // Selects script elements whose type contains "ld+json". The first one whose
                    // text mentions aggregateRating is parsed, and any later blocks are ignored.
                    String findElement = "script[type*=ld+json]";
                    for (hh.h_2 element : ih.g.a().b(html, "").k0(findElement)) {
                        if (element != null) {
                            String json = element.W();
                            if (json.contains("aggregateRating")) {
                                return new Gson().fromJson(json, IMDbJson.class);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            return null;
        }
    }

}
