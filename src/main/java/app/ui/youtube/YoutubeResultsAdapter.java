/*
 * Binds video search results to list rows and turns row taps into video opens. A differ holds the
 * current list and compares versions with DiffCallbacks, while onCreateViewHolder inflates each
 * row and onBindViewHolder fills its text, visibility and thumbnail from the VideoEntry at that
 * position. Each VideoViewHolder handles taps and long presses through the listener fragment. A
 * tap stores a bundle for the video on the fragment and starts a background task. It then either
 * shows a ready interstitial ad on the fragment's activity or opens the video at once; a long
 * press opens a share sheet.
 */
package app.ui.youtube;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.e1_2;
import androidx.fragment.app.q;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.m_2;
import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;
import com.startapp.sdk.adsbase.StartAppAd;

import app.diff.ItemListDiffer;
import app.text.HtmlParser;
import app.video.VideoEntry;
import app.search.YoutubeSearchFragment;
import app.support.DispatchTask;
import app.view.ViewInflater;
import app.image.ImageTransform;
import app.image.ScaleType;
import app.ui.share.ShareBottomSheet;
import config.RemoteConfig;
import ads.AppUtils;
import ads.TimeUtils;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class YoutubeResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A single callback instance is shared by all adapters, which works because it keeps no
     * fields.
     */
    public static final DiffCallbacks diffCallback = new DiffCallbacks();
    /**
     * Holds the displayed list; getItem and getItemCount below both read from it, so binding and
     * counting stay consistent.
     */
    public final ItemListDiffer<VideoEntry> differ;
    public final Context context;

    // Used to hide/show channel name of video.
    public boolean hideChannelName;

    /**
     * May be null, in which case taps and long presses do nothing; otherwise both handlers cast it
     * to YoutubeSearchFragment.
     */
    public final ResultsListener listener;

    public YoutubeResultsAdapter(Context context, ResultsListener resultsListener) {
        this.differ = new ItemListDiffer<>(this, diffCallback);
        // Starts true, so a channel name is set on the view but stays hidden unless a caller
        // clears this flag.
        this.hideChannelName = true;
        this.context = context;
        this.listener = resultsListener;
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void initialize() {
        setHasStableIds(false);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Metadata text, falling back to the date and view count.
        String metadataText;
        // The differ may return null for a position; that case falls to the invalidate-only branch
        // at the end.
        VideoEntry videoEntry = this.differ.getItem(position);
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        TextView metadata = videoViewHolder.metadataView;
        TextView channel = videoViewHolder.channelView;
        TextView title = videoViewHolder.titleView;
        TextView duration = videoViewHolder.durationView;
        ImageView playBtn = videoViewHolder.playButton;
        ImageView thumbnail = videoViewHolder.thumbnail;
        if (videoEntry != null) {
            String titleText = videoEntry.title;
            try {
                // An empty or null title falls back to the platform's untitled string with angle
                // brackets stripped, and that string is shown without HTML parsing.
                if (TextUtils.isEmpty(titleText)) {
                    titleText = this.context.getString(android.R.string.untitled);
                    titleText = titleText.replace("<", "").replace(">", "");
                    title.setText(titleText);
                } else {
                    // A non-empty title is passed through HtmlParser and shown in its plain-text
                    // form rather than as the raw string.
                    title.setText(HtmlParser.getInstance().parse(titleText, "").toPlainText());
                }
            } catch (Exception exception) {
                // Any failure in parsing or resource lookup shows the title text as it stood when
                // the exception was thrown.
                title.setText(titleText);
            }

            // An entry without a channel hides the channel view.
            if (!TextUtils.isEmpty(videoEntry.channel)) {
                // With hideChannelName true the view stays GONE even though its text is still
                // updated, so changing the flag only shows names after a rebind.
                channel.setVisibility(this.hideChannelName ? View.GONE : View.VISIBLE);
                channel.setText(videoEntry.channel);
            } else {
                channel.setVisibility(View.GONE);
            }

            String dateString = videoEntry.date;
            try {
                // A nonzero timestamp takes priority over the raw date string and is shown
                // relative to the current time with a one-second minimum resolution.
                if (videoEntry.timestamp != 0) {
                    CharSequence relativeDateSpan = DateUtils.getRelativeTimeSpanString(videoEntry.timestamp, System.currentTimeMillis(), 1L * DateUtils.SECOND_IN_MILLIS, 524288);
                    if (!TextUtils.isEmpty(relativeDateSpan)) {
                        dateString = relativeDateSpan.toString();
                    }
                } else {
                    // Without a timestamp, TimeUtils reformats the raw date; an empty result keeps
                    // the raw string.
                    String formattedDate = TimeUtils.formatDate(dateString);
                    if (!TextUtils.isEmpty(formattedDate)) {
                        dateString = formattedDate;
                    }
                }
            } catch (Exception e) {
                // A formatting failure is only logged, and dateString keeps whatever value it held
                // at that point.
                e.printStackTrace();
            }

            String metadataText2 = videoEntry.metadata;
            // Non-empty metadata is shown as is; only empty metadata leads to a line built from
            // the date and the view count.
            if (TextUtils.isEmpty(metadataText2)) {
                if (!TextUtils.isEmpty(dateString)) {
                    metadataText = dateString;
                } else {
                    metadataText = metadataText2;
                }

                // Example: with date "2 days ago" and view count "500 views", " · 500 views" is
                // appended to the builder made from the date text. With no date, the view count
                // stands alone, and with no view count the line is just the date or empty.
                if (!TextUtils.isEmpty(videoEntry.viewCount)) {
                    if (!TextUtils.isEmpty(metadataText)) {
                        StringBuilder metadata2 = e1_2.i(metadataText);
                        metadataText2 = metadata2.append(String.format(" \u00b7 %s", videoEntry.viewCount)).toString();
                    } else {
                        metadataText2 = videoEntry.viewCount;
                    }
                } else {
                    metadataText2 = metadataText;
                }
            }

            // An empty result hides the metadata view instead of leaving a blank line.
            if (!TextUtils.isEmpty(metadataText2)) {
                metadata.setText(metadataText2);
                metadata.setVisibility(View.VISIBLE);
            } else metadata.setVisibility(View.GONE);

            // An empty duration hides the view.
            if (!TextUtils.isEmpty(videoEntry.duration)) {
                duration.setText(videoEntry.duration);
                duration.setVisibility(View.VISIBLE);
            } else duration.setVisibility(View.GONE);

            // A remote boolean flag, read again on every bind, controls whether the play icon is
            // shown.
            playBtn.setVisibility(RemoteConfig.getInstance()
                    .getBoolean("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);

            String originalUrl = videoEntry.thumbnailUrl;
            int thumbnailSize;
            // Any exception while getting the size or building and starting the image load is
            // swallowed, so a bad URL or size lookup does not break the rest of the bind.
            try {
                thumbnailSize = AppUtils.getThumbnailSize(this.context);
                // An empty thumbnail URL is replaced by a fixed fallback address, so the request
                // always gets a non-empty string; the image is center-cropped with ImageTransform
                // into the thumbnail view.
                m_2 request = (m_2) ((m_2) com.bumptech.glide.b_2.e(this.context)
                        .k(!TextUtils.isEmpty(originalUrl) ? originalUrl :
                                "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg").j(thumbnailSize))
                        .f(thumbnailSize);
                request.getClass();
                ((m_2) request.s(ScaleType.CENTER_CROP, new ImageTransform())).y(thumbnail);
            } catch (Exception exception) {
            }
        } else {
            // With no entry the child views are only invalidated, not cleared, so they keep
            // whatever an earlier bind put in them.
            thumbnail.invalidate();
            playBtn.invalidate();
            duration.invalidate();
            title.invalidate();
            channel.invalidate();
            metadata.invalidate();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        View view = ViewInflater.inflate(parent, R.layout.list_item_youtube, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // The count comes from the differ, so it matches the list that getItem reads during
        // binding.
        return this.differ.getItemCount();
    }

    /**
     * Items match by videoId, and their contents match only when the bound fields are also equal.
     */
    public static final class DiffCallbacks extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            VideoEntry videoEntry = (VideoEntry) oldItem;
            VideoEntry videoEntry2 = (VideoEntry) newItem;
            // Identity is the video id alone, and the old item's videoId must be non-null or this
            // call throws.
            return videoEntry.videoId.equals(videoEntry2.videoId);
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            VideoEntry videoEntry = (VideoEntry) oldItem;
            VideoEntry videoEntry2 = (VideoEntry) newItem;
            // Compares the id plus every field onBindViewHolder reads, so a changed title, date,
            // count, duration or thumbnail causes a rebind; Objects.equals treats two nulls as
            // equal.
            return videoEntry.videoId.equals(videoEntry2.videoId)
                    && Objects.equals(videoEntry.title, videoEntry2.title)
                    && Objects.equals(videoEntry.channel, videoEntry2.channel)
                    && Objects.equals(videoEntry.date, videoEntry2.date)
                    && videoEntry.timestamp == videoEntry2.timestamp
                    && Objects.equals(videoEntry.metadata, videoEntry2.metadata)
                    && Objects.equals(videoEntry.viewCount, videoEntry2.viewCount)
                    && Objects.equals(videoEntry.duration, videoEntry2.duration)
                    && Objects.equals(videoEntry.thumbnailUrl, videoEntry2.thumbnailUrl);
        }
    }

    /**
     * Declared as an inner class so the handlers can reach the enclosing adapter's differ and
     * listener.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView channelView;
        public final ImageView playButton;
        public final ImageView thumbnail;
        public final TextView titleView;
        public final TextView durationView;
        public final TextView metadataView;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            playButton = (ImageView) view.findViewById(R.id.play_btn);
            durationView = (TextView) view.findViewById(R.id.duration);
            titleView = (TextView) view.findViewById(R.id.youtubeVideoTitle);
            channelView = (TextView) view.findViewById(R.id.channel);
            metadataView = (TextView) view.findViewById(R.id.metadata);
            // The holder itself is registered as both the click and the context-menu listener on
            // the row's root view.
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onClick(View view) {
            if (YoutubeResultsAdapter.this.listener != null) {
                VideoEntry videoEntry = differ.getItem(c());
                if (videoEntry != null) {
                    // The listener must be the search fragment; any other implementation throws
                    // ClassCastException here.
                    YoutubeSearchFragment fragment = (YoutubeSearchFragment) YoutubeResultsAdapter.this.listener;
                    boolean interstitialLoaded = false;
                    int currentProductFlavor = 3;
                    fragment.getClass();
                    // The bundle carries title, videoId, channelId and is_live, where is_live is
                    // true only when liveFlag equals 1.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", videoEntry.title);
                    bundle.putString("videoId", videoEntry.videoId);
                    bundle.putString("channelId", videoEntry.channelId);
                    bundle.putBoolean("is_live", videoEntry.liveFlag == 1);

                    // update pending bundle
                    fragment.pendingBundle = bundle;

                    // The dispatch task runs on a single-thread executor; calling shutdown right
                    // after execute still lets the queued task finish before the thread ends.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new DispatchTask(fragment, 14, videoEntry));
                    executor.shutdown();

                    YoutubeSearchActivity activity = (YoutubeSearchActivity) fragment.c0();
                    // The config string chooses which ad network to check. An unrecognised value
                    // maps to -1, matches no case below and leaves interstitialLoaded false, so
                    // the video opens directly.
                    String adsType = RemoteConfig.getInstance().getString("default_interstitial_ads_youtube_search");
                    switch (adsType) {

                        case "admob":
                            currentProductFlavor = 2;
                            break;

                        case "facebook":
                            currentProductFlavor = 3;
                            break;

                        case "startIO":
                            currentProductFlavor = 0;
                            break;

                        case "ironSource":
                            currentProductFlavor = 1;
                            break;
                        default :
                            currentProductFlavor = -1;
                    }
                    // Each network reports readiness in its own way: two use the ad object's
                    // loaded or ready check, one uses a static check, and one treats a non-null
                    // object as ready.
                    switch (currentProductFlavor) {
                        case 0:
                            StartAppAd startAppAd = activity.startAppAd;
                            if (startAppAd != null) {
                                interstitialLoaded = startAppAd.isReady();
                            }
                            break;
                        case 1:
                            interstitialLoaded = IronSource.isInterstitialReady();
                            break;

                        case 2:
                            if (activity.adMobInterstitial != null) {
                                interstitialLoaded = true;
                            }
                            break;

                        case 3:
                            InterstitialAd facebookInterstitial = activity.facebookInterstitial;
                            if (facebookInterstitial != null) {
                                interstitialLoaded = facebookInterstitial.isAdLoaded();
                            }
                            break;
                    }

                    // When an ad is ready it is shown and the video is not opened here; otherwise
                    // the pending bundle stored above is opened at once.
                    if (interstitialLoaded) {
                        ((YoutubeSearchActivity) fragment.c0()).showInterstitial();
                    } else {
                        fragment.openVideoFromBundle(fragment.pendingBundle);
                    }
                }
            }
        }

        @Override
        public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // A long press adds no menu items; it opens a share sheet for the video instead.
            if (YoutubeResultsAdapter.this.listener != null) {
                VideoEntry videoEntry = differ.getItem(c());
                if (videoEntry != null) {
                    q fragment = (YoutubeSearchFragment) YoutubeResultsAdapter.this.listener;
                    fragment.getClass();
                    // A short share address is built from the video id and passed twice to the
                    // share bundle, along with the title, the thumbnail URL and a scheme string
                    // resource.
                    String youtubeVideoUrl = String.format("https://youtu.be/%s", videoEntry.videoId);
                    Bundle build = AppUtils.buildShareBundle(null,
                            videoEntry.title, youtubeVideoUrl, videoEntry.thumbnailUrl,
                            youtubeVideoUrl, fragment.B(R.string.scheme_youtube));
                    build.putString("videoId", videoEntry.videoId);
                    // The sheet also receives the video id and is told to hide its report button.
                    build.putBoolean("show_report_button", false);
                    ShareBottomSheet share = ShareBottomSheet.newInstance(build);
                    share.t0(fragment.u(), share.y);
                }
            }
        }
    }

    /**
     * Empty marker type; both handlers above use it only by casting it to YoutubeSearchFragment.
     */
    public interface ResultsListener { }
}
