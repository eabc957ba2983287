/*
 * A RecyclerView adapter that shows search posts as grid cells, each with a thumbnail, a title and
 * up to three badges. Rows are held in items, which is built with this adapter and ITEM_CALLBACK,
 * and onBindViewHolder and getItemCount both read from it. Each PostViewHolder finds its views
 * once and handles its own taps and long-presses through the listener fragment. A tap stores the
 * post in pendingBundle and then either calls showInterstitialIfReady or opens the post, while a
 * long-press shows a RelatedMuvFragmentHost dialog.
 */
package app.postgrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtatec.app.R;

import ih.g;

import java.util.Objects;

import app.webplayer.AdActivity;
import app.related.MuvSearchFragment;
import app.related.RelatedMuvFragmentHost;
import a4.ViewInflater;
import dd.MuvPostSearch;

public final class PostGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null, in which case taps and long-presses do nothing; when set, PostViewHolder casts
     * it to MuvSearchFragment, so any other implementation makes those handlers throw
     * ClassCastException.
     */
    public final PostActionListener listener;
    /**
     * Built with this adapter and ITEM_CALLBACK; getItemCount and onBindViewHolder both read rows
     * from it.
     */
    public final s3.c_2<MuvPostSearch> items;

    public PostGridAdapter2(Context context,
                            PostActionListener listener) {
        super();
        this.context = context;
        this.listener = listener;

        this.items = new s3.c_2<>(this, ITEM_CALLBACK);
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                            int viewType) {
        View itemView =
                ViewInflater.inflate(parent, R.layout.list_item_muv_post_grid, parent, false);
        // The holder finds its child views once in its constructor, so each bind only sets text,
        // images and visibility.
        return new PostViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        MuvPostSearch post = items.a(position);
        PostViewHolder viewHolder = (PostViewHolder) holder;

        ImageView thumbView = viewHolder.thumbView;
        // With no post, only the thumbnail is invalidated; title text, image and badges keep
        // whatever an earlier bind of this recycled holder set.
        if (post != null) {
            Context context = this.context;
            TextView titleView = viewHolder.titleView;

            // Set on every bind whatever the title holds, so an empty title still shows its
            // container.
            viewHolder.titleContainer.setVisibility(View.VISIBLE);
            // The formatted title is tried first, and any exception falls back to the raw
            // post.title, so a non-null post still gets its title set.
            try {
                titleView.setText(
                        g.a()
                                .b(post.title, "")
                                .o0()
                );
            } catch (Exception e) {
                titleView.setText(
                        post.title);
            }
            // A null or empty thumb is swapped for a fixed URL so a request is always made. The
            // placeholder and error images share one color. Load errors are ignored and leave
            // thumbView as it was.
            try {
                ((RequestBuilder) ((RequestBuilder) Glide
                        .b(context)
                        .b(context)
                        .k(!TextUtils.isEmpty(post.thumb) ? post.thumb : "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg")
                        .j(R.color.muv_image_placeholder_night))
                        .f(R.color.muv_image_placeholder_night))
                        .y(thumbView);
            } catch (Exception e) {
            }
            // Each badge gets its text and is shown only when that text is non-empty; otherwise it
            // is set to GONE, so it takes no space and a recycled holder does not keep an earlier
            // post's badge. Example: badge1 "HD" with empty badge2 and badge3 leaves one visible
            // badge reading HD.
            TextView badgeView1 = viewHolder.badgeView1;
            if (!TextUtils.isEmpty(post.badge1)) {
                badgeView1.setText(post.badge1);
                badgeView1.setVisibility(View.VISIBLE);
            } else {
                badgeView1.setVisibility(View.GONE);
            }
            TextView badgeView2 = viewHolder.badgeView2;
            if (!TextUtils.isEmpty(post.badge2)) {
                badgeView2.setText(post.badge2);
                badgeView2.setVisibility(View.VISIBLE);
            } else {
                badgeView2.setVisibility(View.GONE);
            }
            TextView badgeView3 = viewHolder.badgeView3;
            if (!TextUtils.isEmpty(post.badge3)) {
                badgeView3.setText(post.badge3);
                badgeView3.setVisibility(View.VISIBLE);
            } else {
                badgeView3.setVisibility(View.GONE);
            }
        } else {
            // no post at this position
            thumbView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // Counted from items, the same store that onBindViewHolder reads by position.
        return items.b();
    }

    /**
     * Listens on the whole row view, so a tap anywhere in the cell runs onClick and a long-press
     * anywhere runs onCreateContextMenu.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup rootView;
        public final ImageView thumbView;
        public final ViewGroup titleContainer;
        public final TextView titleView;
        public final TextView badgeView1;
        public final TextView badgeView2;
        public final TextView badgeView3;

        public PostViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.viewRoot);
            this.thumbView = itemView.findViewById(R.id.videoThumb);
            this.titleContainer = itemView.findViewById(R.id.muvTitleContainer);
            this.titleView = itemView.findViewById(R.id.muvTitle);
            this.badgeView1 = itemView.findViewById(R.id.badge1);
            this.badgeView2 = itemView.findViewById(R.id.badge2);
            this.badgeView3 = itemView.findViewById(R.id.badge3);
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (PostGridAdapter2.this.listener != null) {
                int position = this.c();
                // The post is read through fragment.adapter.items at this holder's position; if
                // that lookup throws, post stays null and the tap is dropped.
                MuvSearchFragment fragment = (MuvSearchFragment) PostGridAdapter2.this.listener;
                MuvPostSearch post = null;
                try {
                    post = fragment.adapter.items.a(position);
                } catch (Exception e) {
                }
                if (post != null) {
                    // pendingBundle is set before the ad check, so it holds this post whether the
                    // ad is shown or the post is opened directly.
                    fragment.pendingBundle = MuvSearchFragment.toPost(post);
                    // When isInterstitialEnabled is true, this handler does not call openPost, and
                    // the post is left waiting in pendingBundle.
                    if (((AdActivity) fragment.c0()).isInterstitialEnabled()) {
                        ((AdActivity) fragment.c0()).showInterstitialIfReady();
                    } else {
                        fragment.openPost(fragment.pendingBundle);
                    }
                }
            }
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu,

                                              View v,
                                              ContextMenu.ContextMenuInfo menuInfo) {
            if (PostGridAdapter2.this.listener != null) {
                int position = this.c();
                // Uses the same lookup as onClick; the menu gets no items, and the long-press
                // instead shows a RelatedMuvFragmentHost built from the same toPost conversion the
                // tap uses.
                MuvSearchFragment fragment = (MuvSearchFragment) PostGridAdapter2.this.listener;
                MuvPostSearch post = null;
                try {
                    post = fragment.adapter.items.a(position);
                } catch (Exception e) {
                }
                if (post != null) {
                    RelatedMuvFragmentHost dialog = RelatedMuvFragmentHost.newInstance(MuvSearchFragment.toPost(post));
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    /**
     * Has no methods; PostViewHolder casts any listener to MuvSearchFragment in order to act on
     * events.
     */
    public interface PostActionListener {
    }

    /**
     * Items match by id, and two null ids count as equal. Contents match only when title, thumb
     * and badges are also equal.
     */
    public static final DiffUtil.ItemCallback<MuvPostSearch> ITEM_CALLBACK =
            new DiffUtil.ItemCallback<MuvPostSearch>() {
                // Example: two posts with id 7 that differ only in badge2 give false here, while b
                // gives true.
                @Override
                public final boolean a(MuvPostSearch oldItem,
                                             MuvPostSearch newItem) {
                    return Objects.equals(oldItem.id, newItem.id)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb)
                            && Objects.equals(oldItem.badge1, newItem.badge1)
                            && Objects.equals(oldItem.badge2, newItem.badge2)
                            && Objects.equals(oldItem.badge3, newItem.badge3);
                }

                @Override
                public final boolean b(MuvPostSearch oldItem,
                                             MuvPostSearch newItem) {
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };

}
