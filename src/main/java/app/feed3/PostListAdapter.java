/*
 * Binds PostRecordA records into list rows showing a formatted title, a thumbnail, an optional
 * relative date, a play icon for audio or video, a duration and up to three badges. Records sit in
 * items, built with diffCallback, and both binding and getItemCount read from it. The holder casts
 * the listener to MavListFragment, maps c() through getAdjustedPosition, reads the record from
 * that fragment's adapter and builds a bundle with createPostBundle; a tap opens the post or an
 * interstitial, and a long press builds a RelatedPostHostFragment. Lookup failures silently drop
 * the action.
 */
package app.feed3;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import ih.g;

import java.util.Objects;

import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;

import views.ViewInflater;

import app.mav.MavListFragment;
import app.mav.RelatedPostHostFragment;
import app.model.PostRecordA;
import app.model2.BaseRecord;

public final class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The first check needs id, version and timestamp all equal under ==; the second compares ids
     * alone with Objects.equals, so the first is the stricter of the two.
     */
    public static final DiffUtil.ItemCallback<PostRecordA> diffCallback = new DiffUtil.ItemCallback<PostRecordA>() {
        @Override
        public final boolean a(@NonNull PostRecordA oldItem, @NonNull PostRecordA newItem) {
            return oldItem.id == newItem.id && oldItem.version == newItem.version && oldItem.timestamp == newItem.timestamp;
        }

        @Override
        public final boolean b(@NonNull PostRecordA oldItem, @NonNull PostRecordA newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }
    };

    public final Context context;
    public final s3.c_2<PostRecordA> items = new s3.c_2<>(this, diffCallback);
    /**
     * May be null, and then rows ignore taps and long presses; otherwise it must be a
     * MavListFragment, since both handlers cast it.
     */
    public final PostActions listener;

    public PostListAdapter(Context context, PostActions listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        // Must run before attaching to a RecyclerView, since setHasStableIds throws
        // IllegalStateException once observers are registered.
        setHasStableIds(false);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int index) {
        // When this is null the branch below only invalidates views and leaves their previous
        // content in place.
        BaseRecord postModel = items.a(index);
        PostListAdapter.PostViewHolder holder = (PostListAdapter.PostViewHolder) vh;

        ImageView play = holder.playButton;
        TextView date = holder.date;
        TextView title = holder.title;
        ImageView thumb = holder.thumb;
        TextView duration = holder.duration;

        Context context = this.context;
        if (postModel != null) {
            try {
                // Any exception in the g chain falls back to the raw title.
                title.setText(g.a().b(postModel.title, "").o0());
            } catch (Exception e) {
                title.setText(postModel.title);
            }

            try {
                // One size value goes to both calls; an empty thumb switches to a fixed fallback
                // address, and errors are dropped so the rest of the row binds.
                int THUMB_SIZE = AppUtils.getThumbnailSize(PostListAdapter.this.context);
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.b(context).b(context)
                        .k(TextUtils.isEmpty(postModel.thumb) ?
                                "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : postModel.thumb)
                        .j(THUMB_SIZE))
                        .f(THUMB_SIZE))
                        .y(thumb);
            } catch (Exception ignored) {
            }

            if (RemoteConfig.isShowDateModules()) {
                // Remains the shown text if the relative form is empty or a branch throws; a
                // timestamp 30 seconds before now, for example, gives an abbreviated seconds
                // count.
                String dateTxt = postModel.date;
                try {
                    // Relative time from the timestamp when there is one, else from the date text
                    if (postModel.timestamp != 0){
                        CharSequence relative = DateUtils.getRelativeTimeSpanString(
                                postModel.timestamp, System.currentTimeMillis(),
                                DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL
                        );
                        if (!TextUtils.isEmpty(relative)) dateTxt = relative.toString();
                    }else {
                        String relative = TimeUtils.formatRelative(postModel.date);
                        if (!TextUtils.isEmpty(relative)) dateTxt = relative;
                    }
                } catch (Exception ignored) {
                }
                date.setText(dateTxt);
                date.setVisibility(View.VISIBLE);
            } else {
                date.setVisibility(View.GONE);
            }

            // A null format would throw here, since no try covers it; the icon also needs the
            // remote play-button flag.
            if (postModel.format.equalsIgnoreCase("audio") || postModel.format.equalsIgnoreCase("video")) {
                play.setVisibility(RemoteConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
            } else {
                play.setVisibility(View.GONE);
            }


            // Empty values set each view to GONE, so recycled rows never show a previous post's
            // duration or badges.
            if (!TextUtils.isEmpty(postModel.duration)){
                duration.setText(postModel.duration);
                duration.setVisibility(View.VISIBLE);
            }else {
                duration.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(postModel.badge1)){
                holder.badge1.setText(postModel.badge1);
                holder.badge1.setVisibility(View.VISIBLE);
            }else {
                holder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(postModel.badge2)){
                holder.badge2.setText(postModel.badge2);
                holder.badge2.setVisibility(View.VISIBLE);
            }else {
                holder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(postModel.badge3)){
                holder.badge3.setText(postModel.badge3);
                holder.badge3.setVisibility(View.VISIBLE);
            }else {
                holder.badge3.setVisibility(View.GONE);
            }
        }else {
            // A null record only triggers redraws; text and visibility stay as they were.
            duration.invalidate();
            thumb.invalidate();
            title.invalidate();
            date.invalidate();
            play.invalidate();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup vg, int idx) {
        // List rows use list_item_mav_post, not the grid layout, for every position.
        View v = ViewInflater.inflate(vg, R.layout.list_item_mav_post, vg, false);

        return new PostListAdapter.PostViewHolder(v);
    }




    @Override
    public final int getItemCount() {
        return items.b();
    }

    /**
     * Declares nothing; behaviour comes from casting the listener to MavListFragment.
     */
    public interface PostActions{

    }
    public final class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView duration, title, badge1, badge2, badge3;
        public final ViewGroup root;
        public final ImageView thumb, playButton;
        public final TextView date;

        public PostViewHolder(View v) {
            super(v);
            root = v.findViewById(R.id.viewRoot);
            thumb = v.findViewById(R.id.thumb);
            playButton = v.findViewById(R.id.play_btn);
            title = v.findViewById(R.id.postTitle);
            date = v.findViewById(R.id.date);
            duration = v.findViewById(R.id.duration);

            badge1 = v.findViewById(R.id.badge1);
            badge2 = v.findViewById(R.id.badge2);
            badge3 = v.findViewById(R.id.badge3);


            // Set on the row root, so a tap or long press anywhere in the row reaches this holder.
            v.setOnClickListener(this);
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onClick(View v) {
            PostActions listener = PostListAdapter.this.listener;

            if (listener != null) {
                int postIndex = c();
                MavListFragment fm = (MavListFragment) listener;
                PostRecordA _postRecord = null;
                try {

                    PostListAdapter adapter = fm.adapter;
                    // The position is mapped by getAdjustedPosition before indexing
                    // fm.adapter.items; any exception from either step is swallowed without a
                    // trace, leaving the record null and the tap ignored.
                    int index = fm.getAdjustedPosition(postIndex);

                    _postRecord = adapter.items.a(index);
                } catch (Exception e) {

                }

                if (_postRecord != null) {
                    // The bundle is stored on the fragment before the branch so both paths have
                    // it; the host activity must be a MyMainActivity for either cast to succeed.
                    fm.pendingBundle = fm.createPostBundle(_postRecord);

                    if (((MyMainActivity) fm.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fm.c0()).showInterstitial(fm.c0());
                    } else {
                        fm.openPost(fm.pendingBundle);
                    }

                }
            }
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            PostActions listener = PostListAdapter.this.listener;

            if (listener != null) {
                int postIndex = c();
                MavListFragment fm = (MavListFragment) listener;
                PostRecordA _postRecord = null;
                try {

                    PostListAdapter adapter = fm.adapter;
                    // Uses the same position mapping as the tap path, and a failure here is just
                    // as silent.
                    int index = fm.getAdjustedPosition(postIndex);

                    _postRecord = adapter.items.a(index);
                } catch (Exception e) {

                }

                if (_postRecord != null) {
                    // Adds no menu entries; the new fragment gets a bundle from createPostBundle
                    // and is passed to t0 with fm.u() and its own y value.
                    RelatedPostHostFragment rh = RelatedPostHostFragment.newInstance(fm.createPostBundle(_postRecord));
                    rh.t0(fm.u(),rh.y);

                }
            }
        }
    }
}
