/*
 * Shows RecentPostEntity rows from a c_2 differ in the list_item_mub_post_grid layout, loading a
 * Glide thumbnail, setting the title and toggling three badges. The diff callback matches rows on
 * postId in b and needs postId, title and content all equal in a. MubPostHolder requires the
 * listener to be a RecentMubFragment. A tap reads the post from that fragment's adapter, stores
 * its bundle in pendingBundle and then either shows an interstitial through MyMainActivity or
 * calls openPost. A long press opens a RelatedFragmentBase for the post.
 */
package app.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.mub.RecentMubFragment;
import app.ui.mub.RelatedFragmentBase;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import views.ViewInflater;

import entity.RecentPostEntity;

import s3.c_2;

public final class MubPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final c_2<RecentPostEntity> differ;
    /**
     * Must be a RecentMubFragment when non-null, because both holder callbacks cast it to that
     * type.
     */
    public final MubClickListener listener;


    /**
     * A row whose title is edited keeps its postId, so it passes b but fails a; thumb and badges
     * are not compared, so a change to them alone passes both.
     */
    public static final DiffUtil.ItemCallback<RecentPostEntity> diffCallback = new DiffUtil.ItemCallback<RecentPostEntity>() {
        @Override
        public boolean a(RecentPostEntity oldItem, RecentPostEntity newItem) {
            boolean same = Objects.equals(oldItem.postId, newItem.postId) && Objects.equals(oldItem.title, newItem.title) && Objects.equals(oldItem.content, newItem.content);
            return same;
        }

        @Override
        public boolean b(RecentPostEntity oldItem, RecentPostEntity newItem) {
            boolean same = Objects.equals(oldItem.postId, newItem.postId);
            return same;
        }
    };

    public MubPostAdapter(Context context, MubClickListener listener) {
        this.differ = new c_2<>(this, diffCallback);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item_mub_post_grid, parent, false);
        return new MubPostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item skips the binding and only invalidates the thumbnail; the title and badges
        // keep the recycled holder's previous values.
        RecentPostEntity item = differ.a(position);
        MubPostHolder postHolder = (MubPostHolder) holder;

        ImageView thumbView = postHolder.thumb;
        if (item != null) {
            Context context = this.context;
            TextView titleView = postHolder.title;
            // Exceptions from sizing or the Glide load are swallowed so the title and badges still
            // bind.
            try {
                int thumbSize = AppUtils.getThumbSize(context);
                // Null or empty thumb both fall back to the fixed placeholder URL.
                String thumbUrl = !TextUtils.isEmpty(item.thumb) ? item.thumb
                : "https://thumbs.example/file-f4k3.jpg";
                com.bumptech.glide.b_2.b(context).b(context).k(thumbUrl).j(thumbSize)
                        .f(thumbSize).y(thumbView);
            } catch (Exception exception) {}
            // The g.a().b(title, "").o0() result is used when it succeeds; any exception falls
            // back to the raw title, so the text is replaced either way.
            try {
                String text = g.a().b(item.title, "").o0();
                titleView.setText(text);
            } catch (Exception e){
                String text = item.title;
                titleView.setText(text);
            }

            // The explicit GONE for an empty badge stops a recycled holder from keeping a badge
            // from its previous row.
            if (!TextUtils.isEmpty(item.badge1)){
                postHolder.badge1.setText(item.badge1);
                postHolder.badge1.setVisibility(View.VISIBLE);
            }else {
                postHolder.badge1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.badge2)){
                postHolder.badge2.setText(item.badge2);
                postHolder.badge2.setVisibility(View.VISIBLE);
            }else {
                postHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.badge3)){
                postHolder.badge3.setText(item.badge3);
                postHolder.badge3.setVisibility(View.VISIBLE);
            }else {
                postHolder.badge3.setVisibility(View.GONE);
            }
        } else {
            thumbView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // Read from the same differ that binding uses.
        return differ.b();
    }

    public final class MubPostHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup root;
        public final ImageView thumb;
        public final TextView title;

        public final TextView badge1, badge2, badge3;

        /**
         * These IDs must exist in list_item_mub_post_grid; the badge fields are used without null
         * checks when binding.
         */
        public MubPostHolder(@NonNull View view) {
            super(view);
            root = view.findViewById(R.id.viewRoot);
            thumb = view.findViewById(R.id.mubPostThumb);
            title = view.findViewById(R.id.mubPostTitle);
            badge1 = view.findViewById(R.id.badge1);
            badge2 = view.findViewById(R.id.badge2);
            badge3 = view.findViewById(R.id.badge3);
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = c();
                // Throws ClassCastException if the listener is any other MubClickListener.
                RecentMubFragment fragment = (RecentMubFragment) listener;
                RecentPostEntity post;
                try {
                    // The raw position is looked up in fragment.adapter with no adjustAdPosition
                    // mapping; a failure prints the stack trace and leaves post null, so nothing
                    // opens.
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    post = null;
                }
                if (post != null) {
                    // pendingBundle is set before the branch; when the interstitial is shown,
                    // openPost is not called here and the bundle stays on the fragment.
                    fragment.pendingBundle = RecentMubFragment.toBundle(post);
                    // The object fragment.c0() returns must be a MyMainActivity, or the cast
                    // throws.
                    if (((MyMainActivity) fragment.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fragment.c0()).showInterstitial(fragment.c0());
                    } else {
                        fragment.openPost(fragment.pendingBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int position = c();
                RecentMubFragment fragment = (RecentMubFragment) listener;
                RecentPostEntity post;
                try {
                    // Same lookup as onClick; a failure prints the stack trace and leaves post
                    // null, so no RelatedFragmentBase is created.
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    post = null;
                }
                if (post != null) {
                    // A long press builds its own bundle through toBundle and does not touch
                    // pendingBundle; t0 then gets fragment.u() and the new instance's y field.
                    RelatedFragmentBase dialog = RelatedFragmentBase.newInstance(RecentMubFragment.toBundle(post));
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    // Marker interface; clicks are handled by casting it to RecentMubFragment
    public interface MubClickListener {
    }
}
