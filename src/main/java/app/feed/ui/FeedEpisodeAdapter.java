/*
 * Shows ModuleEntry items as grid cards in a RecyclerView: the list lives in differ, built with
 * DIFF_CALLBACK, and each position is drawn by EpisodeViewHolder.bind. Taps and context menu
 * requests on a row go through the listener, which must be a MubPostSearchFragment. Both handlers
 * re-read the entry from that fragment's adapter and turn it into a bundle with postToBundle. A
 * tap either opens the post at once or, when the AdActivity from c0() has interstitials enabled,
 * calls showInterstitialIfReady and leaves the bundle in the fragment's pendingBundle.
 */
package app.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;

import ih.HtmlParser;

import java.util.Objects;

import app.webplayer.AdActivity;

import ads.AppUtils;

import app.ui.mub.MubPostSearchFragment;
import app.ui.mub.RelatedFragmentBase;

import cd.ModuleEntry;

import a4.ViewInflater;

import s3.c_2;

public final class FeedEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnEpisodeClickListener {
    }

    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        // Items match by id, and their contents match only when title, thumbnail and badges are
        // also equal.
        @Override
        public final boolean a(Object o, Object o1) {
            final ModuleEntry oldItem = (ModuleEntry) o;
            final ModuleEntry newItem = (ModuleEntry) o1;
            // Objects.equals treats two nulls as equal, so missing fields still match; e.g. two
            // entries with equal id, title and thumb and a null badge3 in both return true, while
            // the same pair with different badge2 values returns false.
            return Objects.equals(oldItem.id, newItem.id)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.thumb, newItem.thumb)
                    && Objects.equals(oldItem.badge1, newItem.badge1)
                    && Objects.equals(oldItem.badge2, newItem.badge2)
                    && Objects.equals(oldItem.badge3, newItem.badge3);
        }

        @Override
        public final boolean b(Object o, Object o1) {
            final ModuleEntry oldItem = (ModuleEntry) o;
            final ModuleEntry newItem = (ModuleEntry) o1;
            // Only the id is compared, so an entry with a changed title or badge still counts as
            // the same item here; two null ids also match.
            return Objects.equals(oldItem.id, newItem.id);
        }
    };

    /**
     * Read by bind for the thumbnail size and for the image load.
     */
    public final Context context;
    /**
     * May be null, in which case taps and context menu requests do nothing; when set it is cast to
     * MubPostSearchFragment, so any other type throws on the first tap.
     */
    public final OnEpisodeClickListener listener;

    /**
     * Built from this adapter and DIFF_CALLBACK; onBindViewHolder and getItemCount both read from
     * it.
     */
    public final c_2<ModuleEntry> differ = new c_2<>(this, DIFF_CALLBACK);

    public FeedEpisodeAdapter(final Context context, final OnEpisodeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast below holds because onCreateViewHolder creates only EpisodeViewHolder
        // instances.
        final ModuleEntry modulePost = differ.a(position);
        ((EpisodeViewHolder) holder).bind(modulePost);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row uses the same grid layout whatever viewType is, and the holder finds its views
        // in it by id.
        final View view = ViewInflater.inflate(parent, R.layout.list_item_mub_post_grid, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return differ.b();
    }

    public final class EpisodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup rootView;
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView badgeView1;
        public final TextView badgeView2;
        public final TextView badgeView3;

        public EpisodeViewHolder(final View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.viewRoot);
            thumbView = itemView.findViewById(R.id.mubPostThumb);
            titleView = itemView.findViewById(R.id.mubPostTitle);
            badgeView1 = itemView.findViewById(R.id.badge1);
            badgeView2 = itemView.findViewById(R.id.badge2);
            badgeView3 = itemView.findViewById(R.id.badge3);
            // The holder itself handles clicks and context menu creation for the whole row.
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onClick(final View v) {
            final OnEpisodeClickListener listener = FeedEpisodeAdapter.this.listener;
            if (listener != null) {
                int position = c();
                final MubPostSearchFragment fragment = (MubPostSearchFragment) listener;
                ModuleEntry post = null;
                try {
                    // The entry comes from the fragment's own adapter, not this one, so both must
                    // hold the same list for the position to match; any exception here is printed,
                    // post stays null and the tap is ignored.
                    post = fragment.adapter.differ.a(position);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                if (post != null) {
                    // The bundle is stored before branching: in the interstitial branch this
                    // method does not open the post, so the bundle is left in pendingBundle; in
                    // the other branch it is opened right away.
                    fragment.pendingBundle = MubPostSearchFragment.postToBundle(post);
                    // The object returned by c0() must be an AdActivity or this cast throws.
                    if (((AdActivity) fragment.c0()).isInterstitialEnabled()) {
                        ((AdActivity) fragment.c0()).showInterstitialIfReady();
                    } else {
                        fragment.openPost(fragment.pendingBundle);
                    }
                }
            }
        }

        @Override
        public final void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
            final OnEpisodeClickListener listener = FeedEpisodeAdapter.this.listener;
            if (listener == null) {
                return;
            }
            final int position = c();
            final MubPostSearchFragment fragment = (MubPostSearchFragment) listener;
            ModuleEntry post = null;
            try {
                post = fragment.adapter.differ.a(position);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (post != null) {
                // Builds a RelatedFragmentBase from the same bundle a tap would use and passes it
                // to t0 with fragment.u() and the sheet's y.
                final RelatedFragmentBase sheet = RelatedFragmentBase.newInstance(MubPostSearchFragment.postToBundle(post));
                sheet.t0(fragment.u(), sheet.y);
            }
        }

        public void bind(ModuleEntry modulePost) {
            final Context context = FeedEpisodeAdapter.this.context;
            final ImageView thumbView = this.thumbView;
            final TextView titleView = this.titleView;
            final TextView badgeView1 = this.badgeView1;
            final TextView badgeView2 = this.badgeView2;
            final TextView badgeView3 = this.badgeView3;
            // A null entry only invalidates the thumbnail and returns, so on a recycled holder the
            // title and badges keep what an earlier bind set.
            if (modulePost == null) {
                thumbView.invalidate();
                return;
            }
            try {
                final int thumbSize = ads.AppUtils.getThumbSize(FeedEpisodeAdapter.this.context);
                // An empty or null thumb is swapped for a fixed URL string; any exception from
                // sizing or the Glide chain is swallowed so the title and badges still get bound.
                com.bumptech.glide.b_2.b(context).b(context).k(TextUtils.isEmpty(modulePost.thumb) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : modulePost.thumb).j(thumbSize).f(thumbSize).y(thumbView);
            } catch (final Exception e) {
            }
            try {
                // The title is passed through HtmlParser and shown as plain text; if parsing
                // throws, the raw title is shown instead.
                titleView.setText(HtmlParser.getInstance().parse(modulePost.title, "").toPlainText());
            } catch (final Exception e) {
                titleView.setText(modulePost.title);
            }
            // Each badge is shown only when non-empty and otherwise set GONE, which also hides a
            // badge left from a recycled row; e.g. badge1 HD with an empty badge2 leaves
            // badgeView1 visible with HD and badgeView2 gone.
            if (!TextUtils.isEmpty(modulePost.badge1)) {
                badgeView1.setText(modulePost.badge1);
                badgeView1.setVisibility(View.VISIBLE);
            } else {
                badgeView1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(modulePost.badge2)) {
                badgeView2.setText(modulePost.badge2);
                badgeView2.setVisibility(View.VISIBLE);
            } else {
                badgeView2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(modulePost.badge3)) {
                badgeView3.setText(modulePost.badge3);
                badgeView3.setVisibility(View.VISIBLE);
            } else {
                badgeView3.setVisibility(View.GONE);
            }
        }

    }
}
