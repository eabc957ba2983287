/*
 * Binds PostRecordA records into grid cells showing a formatted title, a thumbnail, an optional
 * relative date, a play icon for audio or video, a duration and up to three badges. Records sit in
 * items, built with diffCallback, and both binding and getItemCount read from it. Taps and long
 * presses are reported to PostClickListener only as the value of c(), leaving record lookup and
 * navigation to the implementer.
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

import ih.g;

import java.util.Objects;

import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;

import views.ViewInflater;

import app.model.PostRecordA;
import app.model2.BaseRecord;

public final class PostGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Decides when two posts are the same item and when their contents are the same.
     */
    public static final DiffUtil.ItemCallback<PostRecordA> diffCallback = new DiffUtil.ItemCallback<PostRecordA>() {
        @Override
        public final boolean a(@NonNull PostRecordA oldItem, @NonNull PostRecordA newItem) {
            // Matches only when id, version and timestamp all agree under ==; a new version or
            // timestamp marks the post as changed even when the id is the same.
            return oldItem.id == newItem.id && oldItem.version == newItem.version && oldItem.timestamp == newItem.timestamp;
        }

        @Override
        public final boolean b(@NonNull PostRecordA oldItem, @NonNull PostRecordA newItem) {
            // Ids alone, compared with Objects.equals, so two null ids count as equal.
            return Objects.equals(oldItem.id, newItem.id);
        }
    };

    public final Context context;
    public final s3.c_2<PostRecordA> items = new s3.c_2<>(this, diffCallback);
    /**
     * Optional; when null, taps and context-menu requests are ignored.
     */
    public final PostClickListener listener;

    public PostGridAdapter(Context context, PostClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        // setHasStableIds throws IllegalStateException once the adapter has observers, so this
        // must run before the adapter is attached to a RecyclerView.
        setHasStableIds(false);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int index) {
        // A null record skips all binding and only invalidates the views, which keep whatever they
        // last showed.
        BaseRecord postModel = items.a(index);
        PostGridViewHolder holder = (PostGridViewHolder) vh;

        ImageView play = holder.playButton;
        TextView date = holder.date;
        TextView title = holder.title;
        ImageView thumb = holder.thumb;
        TextView duration = holder.duration;

        Context context = this.context;
        if (postModel != null) {
            try {
                // On any exception the plain title is shown instead, so the row still binds.
                title.setText(g.a().b(postModel.title, "").o0());
            } catch (Exception ignored) {
                title.setText(postModel.title);
            }

            try {
                // Both size calls get this one value; an empty thumb uses a fixed fallback
                // address, and request errors are dropped.
                int THUMB_SIZE = AppUtils.getThumbnailSize(PostGridAdapter.this.context);
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.b(context).b(context)
                        .k(TextUtils.isEmpty(postModel.thumb) ?
                                "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : postModel.thumb)
                        .j(THUMB_SIZE))
                        .f(THUMB_SIZE))
                        .y(thumb);
            } catch (Exception ignored) {
            }

            if (RemoteConfig.isShowDateModules()) {
                // Kept when the relative text is empty or a branch throws; a timestamp three hours
                // before now instead gives an abbreviated three-hour span.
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
                // Hidden rather than cleared, so old text stays on the recycled view but is not
                // seen.
                date.setVisibility(View.GONE);
            }

            // format must be non-null since no try covers this; any letter case of "audio" or
            // "video" matches.
            if (postModel.format.equalsIgnoreCase("audio") || postModel.format.equalsIgnoreCase("video")) {
                play.setVisibility(RemoteConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
            } else {
                play.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(postModel.duration)){
                duration.setText(postModel.duration);
                duration.setVisibility(View.VISIBLE);
            }else {
                duration.setVisibility(View.GONE);
            }

            // Each badge is shown only with non-empty text and set to GONE otherwise, so reused
            // holders drop stale badges.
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
        View v = ViewInflater.inflate(vg, R.layout.list_item_mav_post_grid, vg, false);

        return new PostGridViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return items.b();
    }

    /**
     * Implementers get the raw c() value from the holder and must resolve it against their own
     * data.
     */
    public interface PostClickListener {
        void onItemClick(int index);
        void onItemContextMenu(int index);
    }

    public final class PostGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView duration, title, badge1, badge2, badge3;
        public final ViewGroup root;
        public final ImageView thumb, playButton;
        public final TextView date;

        /**
         * Every child is found once; an id absent from the grid layout leaves its field null.
         */
        public PostGridViewHolder(View v) {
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

            v.setOnClickListener(this);
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onClick(View v) {
            PostClickListener listener = PostGridAdapter.this.listener;
            if (listener != null) {
                // The value of c() is passed on unchanged; turning it into a record is the
                // listener's job.
                listener.onItemClick(c());
            }
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            PostClickListener listener = PostGridAdapter.this.listener;
            if (listener != null) {
                // No menu items are added here; the listener alone decides what a long press does.
                listener.onItemContextMenu(c());

            }
        }
    }
}
