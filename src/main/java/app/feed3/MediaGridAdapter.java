/*
 * Binds post records into grid cells that show a formatted title, a thumbnail, an optional
 * relative date, a play icon for audio or video posts, a duration and up to three badges. Records
 * live in items, which is built with diffCallback, and both binding and getItemCount read from it.
 * The holder's tap and long-press handlers do not use the listener interface: they cast the
 * listener to RecentMavFragment and read the record from that fragment's own adapter, so the
 * listener must be that fragment.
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

import app.mav.RecentMavFragment;
import app.mav.RelatedPostHostFragment;
import app.model.PostRecordB;
import app.model2.BaseRecord;

public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Decides when two posts are the same item and when their contents are the same.
     */
    public static final DiffUtil.ItemCallback<PostRecordB> diffCallback = new DiffUtil.ItemCallback<PostRecordB>() {
        // Matches only when id, title and link are all equal under Objects.equals, so null fields
        // match each other and a changed title alone makes two posts differ.
        @Override
        public final boolean a(@NonNull PostRecordB oldItem, @NonNull PostRecordB newItem) {
            return Objects.equals(oldItem.id, newItem.id) && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.link, newItem.link);
        }

        // Compares ids alone, so two records with the same id but a different title or link pass
        // here while failing the check above.
        @Override
        public final boolean b(@NonNull PostRecordB oldItem, @NonNull PostRecordB newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }
    };

    public final Context context;
    public final s3.c_2<PostRecordB> items = new s3.c_2<>(this, diffCallback);
    /**
     * May be null, and then taps and long presses do nothing; when set, the holder casts it to
     * RecentMavFragment.
     */
    public final MediaPostActions listener;

    public MediaGridAdapter(Context context, MediaPostActions listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int index) {
        BaseRecord postModel = items.a(index);
        MediaGridViewHolder holder = (MediaGridViewHolder) vh;

        ImageView play = holder.playButton;
        TextView date = holder.date;
        TextView title = holder.title;
        ImageView thumb = holder.thumb;
        TextView duration = holder.duration;

        Context context = this.context;
        if (postModel != null) {
            try {
                // Any exception from the g chain falls back to the raw title text, so a bad title
                // never stops the rest of the row from binding.
                title.setText(g.a().b(postModel.title, "").o0());
            } catch (Exception ignored) {
                title.setText(postModel.title);
            }

            try {
                // The same THUMB_SIZE goes to two calls of the request; an empty thumb is replaced
                // by a fixed fallback address, and any exception is dropped so date and badges
                // still bind.
                int THUMB_SIZE = AppUtils.getThumbnailSize(MediaGridAdapter.this.context);
                ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.b(context).b(context)
                        .k(TextUtils.isEmpty(postModel.thumb) ?
                                "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : postModel.thumb)
                        .j(THUMB_SIZE))
                        .f(THUMB_SIZE))
                        .y(thumb);
            } catch (Exception ignored) {
            }

            if (RemoteConfig.isShowDateModules()) {
                // The raw date text is the fallback: it stays when the relative form is empty or
                // when either branch throws.
                String dateTxt = postModel.date;
                try {
                    // Relative time from the timestamp when there is one, else from the date text
                    if (postModel.timestamp != 0){
                        // The timestamp is read as epoch milliseconds; with seconds as the
                        // smallest unit and abbreviated output, a value two hours before now
                        // yields a short two-hour span in the past.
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

            // format must be non-null because this check sits outside every try; "audio" or
            // "video" in any letter case shows the icon only when the remote flag allows it.
            if (postModel.format.equalsIgnoreCase("audio") || postModel.format.equalsIgnoreCase("video")) {
                play.setVisibility(RemoteConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
            } else {
                play.setVisibility(View.GONE);
            }

            // Empty text sets the view to GONE, so a reused holder never keeps the previous post's
            // duration or badges visible.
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
            // A null record only asks each view to redraw; their text, image and visibility stay
            // as the holder last showed them.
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
        return new MediaGridViewHolder(v);
    }

    @Override
    public final int getItemCount() {
        return items.b();
    }

    /**
     * Declares no methods; the click code depends on the object being a RecentMavFragment, not on
     * this type.
     */
    public interface MediaPostActions {
    }


    public final class MediaGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView duration, title, badge1, badge2, badge3;
        public final ViewGroup root;
        public final ImageView thumb, playButton;
        public final TextView date;

        /**
         * Each child is looked up once here so binding never searches the tree; an id missing from
         * the inflated layout leaves its field null.
         */
        public MediaGridViewHolder(View v) {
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
            MediaPostActions listener = MediaGridAdapter.this.listener;

            if (listener != null) {
                // The record comes from fm.adapter.items at c(), not from this adapter's items; a
                // failed lookup is printed and leaves the record null, so the tap does nothing.
                int postIndex = c();
                RecentMavFragment fm = (RecentMavFragment) listener;
                PostRecordB _postRecord = null;
                try {

                    _postRecord = fm.adapter.items.a(postIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (_postRecord != null) {
                    // The bundle is stored on the fragment before the branch so it exists on both
                    // paths; the host activity must be a MyMainActivity, and when no interstitial
                    // is ready the post opens straight from that bundle.
                    fm.pendingBundle = RecentMavFragment.toBundle(_postRecord);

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
            // Adds no menu entries; it builds a RelatedPostHostFragment from the record's bundle
            // and passes it to t0 with fm.u() and its own y value.
            MediaPostActions listener = MediaGridAdapter.this.listener;

            if (listener != null) {
                PostRecordB _postRecord = null;
                int postIndex = c();
                RecentMavFragment fm = (RecentMavFragment) listener;
                try {

                    _postRecord = fm.adapter.items.a(postIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (_postRecord != null) {
                    RelatedPostHostFragment rh = RelatedPostHostFragment.newInstance(RecentMavFragment.toBundle(_postRecord));
                    rh.t0(fm.u(),rh.y);

                }
            }
        }
    }
}
