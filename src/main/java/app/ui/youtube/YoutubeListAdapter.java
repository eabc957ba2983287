/*
 * Shows VideoEntity items in a RecyclerView, holding them in an s3.c_2 differ built with
 * DIFF_CALLBACK. g and o read items from that differ by position, and f takes the count from it. o
 * fills a row's title, channel, date and details line, duration, play button and Glide thumbnail,
 * and hides any view whose text is empty. Each VideoViewHolder handles its own tap and long press:
 * it casts the click listener to MavListFragment, maps its position through the fragment, and then
 * either opens the video or shows a share sheet.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.e1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import ads.AppUtils;
import ads.TimeUtils;

import app.dispatch.TaskRunner;
import app.search.MavListFragment;
import app.ui.share.ShareBottomSheet;

import com.bumptech.glide.m_2;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import config.RemoteConfig;

import ed.ListItem;
import ed.VideoEntity;

import ih.g;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import t5.i_2;
import t5.l_2;

public final class YoutubeListAdapter extends RecyclerView.e_2<RecyclerView.c0> {
    public final s3.c_2<VideoEntity> differ;
    public static final p_2.e_2 DIFF_CALLBACK;
    public final Context context;
    public final OnVideoClickListener clickListener;
    /**
     * Public and mutable; o reads it on every bind, so a change only affects rows bound after it.
     */
    public boolean hideChannel;

    @Override
    public final long g(final int index) {
        final VideoEntity videoEntity = this.differ.a(index);
        if (videoEntity != null) {
            return videoEntity.id;
        }
        return -1L;
    }

    @Override
    public final void o(final RecyclerView.c0 holder, final int position) {
        final ListItem listItem = this.differ.a(position);
        final VideoViewHolder videoViewHolder = (VideoViewHolder)holder;
        final TextView metadataView = videoViewHolder.metadataView;
        final TextView channelView = videoViewHolder.channelView;
        final TextView titleView = videoViewHolder.titleView;
        final TextView durationView = videoViewHolder.durationView;
        final ImageView playButton = videoViewHolder.playButton;
        final ImageView thumbnailView = videoViewHolder.thumbnailView;
        if (listItem != null) {
            String title = listItem.title;
            try {
                // An empty title falls back to the platform's untitled string with angle brackets
                // removed; an exception in either branch reaches the catch, which sets whatever
                // title holds at that point.
                if (TextUtils.isEmpty(title)) {
                    title = this.context.getString(android.R.string.untitled);
                    title = title.replace("<", "").replace(">", "");
                    titleView.setText(title);
                }
                else {
                    // The title may contain HTML; show its plain text
                    titleView.setText(g.a().b(title, "").o0());
                }
            }
            catch (Exception ex) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(listItem.channelTitle)) {
                // hideChannel starts true, so the channel line stays
                // hidden unless it is cleared. An empty channelTitle hides the view.
                channelView.setVisibility(this.hideChannel ? View.GONE : View.VISIBLE);
                channelView.setText(listItem.channelTitle);
            }
            else {
                channelView.setVisibility(View.GONE);
            }
            // date starts as the stored text. A non-zero dateMillis replaces it with a relative
            // span from now, and otherwise TimeUtils.formatDate rewrites it; in both cases an
            // empty result keeps the stored text.
            String date = listItem.date;
            try {
                final long dateMillis = listItem.dateMillis;
                if (dateMillis != 0L) {
                    final CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(dateMillis, System.currentTimeMillis(), 1000L, 524288);
                    if (!TextUtils.isEmpty(relativeTimeSpanString)) {
                        date = relativeTimeSpanString.toString();
                    }
                }
                else {
                    final String formattedDate = TimeUtils.formatDate(date);
                    if (!TextUtils.isEmpty(formattedDate)) {
                        date = formattedDate;
                    }
                }
            }
            catch (Exception ex) {
                // Keep the date as stored
            }
            // A non-empty stored metadata is shown as is, and date and details are ignored.
            // Otherwise, with details present the line is the date, a middle dot and the details,
            // or the details alone when the date is empty; without details the line is the date
            // alone.
            String metadata = listItem.metadata;
            if (TextUtils.isEmpty(metadata)) {
                if (TextUtils.isEmpty(date)) {
                    date = metadata;
                }
                if (!TextUtils.isEmpty(listItem.details)) {
                    if (!TextUtils.isEmpty(date)) {
                        metadata = e1_2.i(date).append(String.format(" \u00b7 %s", listItem.details)).toString();
                    }
                    else {
                        metadata = listItem.details;
                    }
                }
                else {
                    metadata = date;
                }
            }
            if (!TextUtils.isEmpty(metadata)) {
                metadataView.setText(metadata);
                metadataView.setVisibility(View.VISIBLE);
            }
            else {
                metadataView.setVisibility(View.GONE);
            }
            // An empty duration hides the view.
            if (!TextUtils.isEmpty(listItem.duration)) {
                durationView.setText(listItem.duration);
                durationView.setVisibility(View.VISIBLE);
            }
            else {
                durationView.setVisibility(View.GONE);
            }
            // The play button follows the is_show_play_button_youtube remote config flag, which is
            // read on every bind.
            playButton.setVisibility(RemoteConfig.getInstance().getBoolean("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);
            try {
                // The placeholder resource is passed to both j and f. An empty thumbnailUrl is
                // replaced by a fixed fallback address, and the request ends with
                // y(thumbnailView).
                final int placeholder = AppUtils.getPlaceholderRes(this.context);
                final b6.a_2 request = (m_2) ((m_2) com.bumptech.glide.b_2.e(this.context)
                        .k(!TextUtils.isEmpty(listItem.thumbnailUrl) ? listItem.thumbnailUrl : "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg").j(placeholder))
                        .f(placeholder);
                ((m_2) request.s(l_2.c, new i_2())).y(thumbnailView);
            }
            catch (Exception ex) {
                // The thumbnail is optional
            }
        }
        else {
            // With no item, the views are only invalidated: text, visibility and image from the
            // previous bind stay in place.
            thumbnailView.invalidate();
            playButton.invalidate();
            durationView.invalidate();
            titleView.invalidate();
            channelView.invalidate();
            metadataView.invalidate();
        }
    }

    @Override
    public final RecyclerView.c0 p(final RecyclerView viewGroup, final int viewType) {
        // Each holder wraps the view that a4.d_2.c returns for list_item_youtube; viewType is not
        // used.
        return new VideoViewHolder(a4.d_2.c(viewGroup, R.layout.list_item_youtube, viewGroup, false));
    }

    @Override
    public final int f() {
        return this.differ.b();
    }

    /** Rows keep their ids (g returns the video's id). */
    public final void prepare() {
        // RecyclerView refuses to change this once the adapter has registered observers, so
        // prepare must be called before the adapter is attached.
        setHasStableIds(true);
    }

    public YoutubeListAdapter(final Context context, final OnVideoClickListener clickListener) {
        // The differ is created first and tied to this adapter with the shared DIFF_CALLBACK.
        this.differ = new s3.c_2<VideoEntity>(this, YoutubeListAdapter.DIFF_CALLBACK);
        this.hideChannel = true;
        this.context = context;
        this.clickListener = clickListener;
    }

    static {
        // a needs both an equal id and an equal sortOrder, while b needs only an equal id: entries
        // with id 7 and sortOrders 1 and 2 pass b but fail a.
        DIFF_CALLBACK = new p_2.e_2() {
            @Override
            public final boolean a(final Object o, final Object o2) {
                final VideoEntity videoEntity = (VideoEntity)o;
                final VideoEntity videoEntity2 = (VideoEntity)o2;
                return videoEntity.id == videoEntity2.id && videoEntity.sortOrder == videoEntity2.sortOrder;
            }

            @Override
            public final boolean b(final Object o, final Object o2) {
                return ((VideoEntity)o).id == ((VideoEntity)o2).id;
            }
        };
    }

    /**
     * Declares no methods; both holder callbacks cast the listener to MavListFragment, so it must
     * be one.
     */
    public interface OnVideoClickListener {}

    public final class VideoViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnCreateContextMenuListener
    {
        public final TextView channelView;
        public final TextView durationView;
        public final TextView metadataView;
        public final ImageView playButton;
        public final TextView titleView;
        public final ImageView thumbnailView;

        @Override
        public final void onClick(final View view) {
            final OnVideoClickListener listener = YoutubeListAdapter.this.clickListener;
            if (listener != null) {
                // The position from c() is mapped through toItemPosition before the differ is
                // read; any exception there leaves video null, and the tap then does nothing.
                final int adapterPosition = this.c();
                // The listener is the hosting list fragment
                final MavListFragment fragment = (MavListFragment) listener;
                VideoEntity video = null;
                try {
                    final YoutubeListAdapter adapter = fragment.adapter;
                    final int itemPosition = fragment.toItemPosition(adapterPosition);
                    video = adapter.differ.a(itemPosition);
                }
                catch (Exception ex) {}
                if (video != null) {
                    // The bundle carries title, videoId, channelId and is_live, which is true only
                    // when live equals 1; it is stored on the fragment before either branch below
                    // runs.
                    final Bundle bundle = new Bundle();
                    bundle.putString("title", video.title);
                    bundle.putString("videoId", video.videoId);
                    bundle.putString("channelId", video.channelId);
                    bundle.putBoolean("is_live", video.live == 1);
                    fragment.pendingVideoArgs = bundle;
                    // TaskRunner(fragment, 23, video) runs on a new single-thread executor;
                    // shutdown lets that task finish but accepts no further tasks.
                    final ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new TaskRunner(fragment, 23, video));
                    executor.shutdown();
                    // The activity may take over first; otherwise the video opens right away
                    if (((MyMainActivity) fragment.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fragment.c0()).showInterstitial(fragment.c0());
                    }
                    else {
                        fragment.openVideo(fragment.pendingVideoArgs);
                    }
                }
            }
        }

        @Override
        public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo menuInfo) {
            final OnVideoClickListener listener = YoutubeListAdapter.this.clickListener;
            if (listener != null) {
                final int adapterPosition = this.c();
                final MavListFragment fragment = (MavListFragment) listener;
                VideoEntity video = null;
                try {
                    final YoutubeListAdapter adapter = fragment.adapter;
                    final int itemPosition = fragment.toItemPosition(adapterPosition);
                    video = adapter.differ.a(itemPosition);
                }
                catch (Exception ex) {}
                if (video != null) {
                    // The share link is the youtu.be address followed by the videoId, and it is
                    // passed in two argument positions of createShareBundle.
                    final String shareUrl = String.format("https://youtu.be/%s", video.videoId);
                    final Bundle bundle = AppUtils.createShareBundle(null, video.title, shareUrl, video.thumbnailUrl, shareUrl, fragment.B(R.string.scheme_youtube));
                    bundle.putString("videoId", video.videoId);
                    // show_report_button is forced to false for this sheet, which is then shown
                    // through t0 with the fragment's u() and the sheet's y.
                    bundle.putBoolean("show_report_button", false);
                    final ShareBottomSheet sheet = ShareBottomSheet.newInstance(bundle);
                    sheet.t0(fragment.u(), sheet.y);
                }
            }
        }

        public VideoViewHolder(final View view) {
            // The holder registers itself as both listeners on the row's root view, so a tap calls
            // onClick and a long press builds the context menu.
            super(view);
            this.thumbnailView = (ImageView)view.findViewById(R.id.thumbnail);
            this.playButton = (ImageView)view.findViewById(R.id.play_btn);
            this.durationView = (TextView)view.findViewById(R.id.duration);
            this.titleView = (TextView)view.findViewById(R.id.youtubeVideoTitle);
            this.channelView = (TextView)view.findViewById(R.id.channel);
            this.metadataView = (TextView)view.findViewById(R.id.metadata);
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }
    }
}
