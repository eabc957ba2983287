/*
 * Shows related posts in a grid and passes item events back by position. p inflates the grid item
 * layout into a PlaylistViewHolder. o binds the title, thumbnail and three badges from the record
 * that differ holds for the position, and f returns differ.b(). Unlike the other grid adapters,
 * the holder never looks up an item itself: a tap calls listener.onItemClick and a long-press
 * calls listener.onItemContextMenu with the holder's c() value, and the receiver resolves the
 * item.
 */
package app.postgrid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.valtatec.app.R;

import views.ViewInflater;

import ads.AppPreferences;
import ads.RemoteConfig;

import app.model2.BaseRecord;

import posts.MuvRelatedPost;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class PlaylistAdapter extends RecyclerView.e_2<RecyclerView.c0> {

    /**
     * Declared as Activity, though the constructor accepts only a FragmentActivity; used for the
     * preference lookup and the image request chain.
     */
    public final Activity context;
    /**
     * May be null, in which case taps and long-presses do nothing.
     */
    public final PlaylistListener listener;

    /**
     * Built with this adapter and the static diffCallback; o reads records from it and f returns
     * its b() result.
     */
    public final c_2<MuvRelatedPost> differ = new c_2<>(this, diffCallback);

    public PlaylistAdapter(FragmentActivity context, PlaylistListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PlaylistAdapter.PlaylistViewHolder p(RecyclerView parent, int viewType) {
        // viewType is ignored, so every row uses list_item_muv_post_grid.
        View view = ViewInflater.inflate(parent, R.layout.list_item_muv_post_grid, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void o(RecyclerView.c0 holder, int position) {
        // The value is cast to MuvRelatedPost and then widened back to BaseRecord, so binding
        // reads only the fields BaseRecord declares.
        BaseRecord video = (MuvRelatedPost) differ.a(position);
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        TextView muvTitle = viewHolder.title;
        ImageView videoThumb = viewHolder.thumb;
        if (video != null) {
            // The condition reduces to the preference check: remote true and preference false
            // gives (true && false) || false = false, and remote false with preference true gives
            // true.
            if ((RemoteConfig.isShowMuvTitle() && AppPreferences.isShowMuvTitle(this.context))
                    || AppPreferences.isShowMuvTitle(this.context)) {
                try {
                    // When HTML parsing throws, the raw title is shown unparsed.
                    String muvTitle1 = HtmlParser.getInstance().parseHtml(video.title, "")
                            .toPlainText();
                    muvTitle.setText(muvTitle1);
                } catch (Exception e) {
                    muvTitle.setText(video.title);
                }
                // Only ever set to VISIBLE here, so a failed check keeps whatever visibility the
                // layout or an earlier bind left.
                viewHolder.titleContainer.setVisibility(View.VISIBLE);
            }
            try {
                // Stands in when thumb is null or empty, so the request is never given an empty
                // address.
                String placeholde = "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg";
                // Any exception while building the request is swallowed, and the image view keeps
                // its previous content.
                com.bumptech.glide.b_2.b(this.context)
                        .b(this.context)
                        .k(TextUtils.isEmpty(video.thumb) ? placeholde : video.thumb)
                        .j(R.color.muv_image_placeholder_night)
                        .f(R.color.muv_image_placeholder_night)
                        .y(videoThumb);

            } catch (Exception ignored) {
            }

            // Each badge is shown with its text or set to GONE, so recycled holders never show a
            // stale badge; null and "" both count as empty.
            if (!TextUtils.isEmpty(video.badge1)) {
                viewHolder.badge1.setText(video.badge1);
                viewHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(video.badge2)) {
                viewHolder.badge2.setText(video.badge2);
                viewHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(video.badge3)) {
                viewHolder.badge3.setText(video.badge3);
                viewHolder.badge3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge3.setVisibility(View.GONE);
            }
        } else {
            // For a null record, both the thumbnail and the title view are invalidated, but their
            // content and the badges are not cleared.
            videoThumb.invalidate();
            muvTitle.invalidate();
        }
    }

    @Override
    public int f() {
        return differ.b();
    }

    /**
     * Items match by id, and their contents match only when title, thumbnail and badges are also
     * equal.
     */
    public static final p_2.e_2<MuvRelatedPost> diffCallback =
            new p_2.e_2<MuvRelatedPost>() {
                @Override
                public boolean a(MuvRelatedPost oldItem, MuvRelatedPost newItem) {
                    return Objects.equals(oldItem.id, newItem.id)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb)
                            && Objects.equals(oldItem.badge1, newItem.badge1)
                            && Objects.equals(oldItem.badge2, newItem.badge2)
                            && Objects.equals(oldItem.badge3, newItem.badge3);
                }

                @Override
                public boolean b(MuvRelatedPost oldItem, MuvRelatedPost newItem) {
                    // Pairing is by id alone, and Objects.equals also counts two null ids as
                    // equal.
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };


    /**
     * Looks up the item views once by id and registers itself for clicks and context-menu creation
     * on the whole item view.
     */
    public final class PlaylistViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup root;
        public final ImageView thumb;
        public final ViewGroup titleContainer;
        public final TextView title;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            // Each lookup is cast directly; if the layout lacks an id, that field is null and the
            // first bind that uses it throws.
            this.root = (ViewGroup) itemView.findViewById(R.id.viewRoot);
            this.thumb = (ImageView) itemView.findViewById(R.id.videoThumb);
            this.titleContainer = (ViewGroup) itemView.findViewById(R.id.muvTitleContainer);
            this.title = (TextView) itemView.findViewById(R.id.muvTitle);
            this.badge1 = (TextView) itemView.findViewById(R.id.badge1);
            this.badge2 = (TextView) itemView.findViewById(R.id.badge2);
            this.badge3 = (TextView) itemView.findViewById(R.id.badge3);

            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // actual position in the list
                int pos = c();

                // The position is passed on unchecked; nothing here confirms it is a valid index
                // into differ.
                listener.onItemClick(pos);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int pos = c();
                // The menu argument gets no items here; any menu or dialog is up to
                // onItemContextMenu.
                listener.onItemContextMenu(pos);
            }
        }
    }

    /**
     * Receives raw positions from the holder; implementers must map each one to an item
     * themselves.
     */
    public interface PlaylistListener {

        void onItemClick(int p);

        void onItemContextMenu(int p);
    }
}
