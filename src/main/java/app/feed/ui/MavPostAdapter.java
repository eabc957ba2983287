/*
 * Shows PostEntity rows from a c_2 differ in list_item_mav_post rows, each with a styled title, a
 * Glide thumbnail and up to three badges. Clicks do not go through interface methods:
 * MavPostHolder casts the listener to MubPostListFragment, maps the position with adjustAdPosition
 * and reads the post from that fragment's postAdapter. A tap stores a bundle on the fragment and
 * then either shows an interstitial through MyMainActivity or opens the post directly. A long
 * press builds a RelatedFragmentBase from a fresh bundle for the same post.
 */
package app.feed.ui;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.mub.MubPostListFragment;
import app.ui.mub.RelatedFragmentBase;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import ads.AppUtils;

import views.ViewInflater;

import entity.PostEntity;

import ih.g;

import java.util.Objects;

import s3.c_2;

public final class MavPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Context for title styling, thumbnail sizing and Glide; the constructor only
     * accepts a FragmentActivity.
     */
    public final Activity activity;
    public final c_2<PostEntity> differ;
    /**
     * Must be a MubPostListFragment when non-null, because both holder callbacks cast it to that
     * type.
     */
    public final PostClickListener listener;

    /**
     * a requires postId, langCatId and listPosition to match; b matches on postId alone, so a post
     * moved from listPosition 2 to 5 passes b but fails a.
     */
    public static final DiffUtil.ItemCallback<PostEntity> diffCallback = new DiffUtil.ItemCallback<PostEntity>() {
        @Override
        public boolean a(PostEntity oldItem, PostEntity newItem) {
            boolean same = oldItem.postId == newItem.postId && oldItem.langCatId == newItem.langCatId &&
                    oldItem.listPosition == newItem.listPosition;
            return same;
        }

        @Override
        public boolean b(PostEntity oldItem, PostEntity newItem) {
            boolean same = Objects.equals(oldItem.postId, newItem.postId);
            return same;
        }
    };


    public MavPostAdapter(FragmentActivity activity, PostClickListener listener) {
        this.activity = activity;
        this.differ = new c_2<>(this, diffCallback);
        this.listener = listener;
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item_mav_post, parent, false);
        return new MavPostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostEntity item = differ.a(position);
        MavPostHolder postHolder = (MavPostHolder) holder;
        TextView titleView = postHolder.title;
        ImageView thumbView = postHolder.thumb;

        // A null item leaves the text and badges as they were and only invalidates the thumbnail
        // and title views.
        if (item != null) {
            Activity activity = this.activity;

            // A styled title comes first; a null result from buildStyledTitle falls back to
            // g.a().b(title, "").o0(), and any exception falls back to the raw title.
            try {
                SpannableStringBuilder spannableText = AppUtils.buildStyledTitle(
                        activity, item.title, item.titleStyle);
                if (spannableText != null) {
                    titleView.setText(spannableText);
                    // The four-line limit is set only on the styled branch and is not reset
                    // elsewhere in this class, so a recycled holder keeps it for later plain
                    // titles.
                    titleView.setMaxLines(4);
                } else {
                    String text = g.a().b(item.title, "").o0();
                    titleView.setText(text);
                }
            } catch (Exception e) {
                String text = item.title;
                titleView.setText(text);
            }

            // Exceptions from sizing or the Glide load are swallowed so the badges below still
            // bind.
            try {
                int thumbSize = AppUtils.getThumbSize(activity);
                String thumbUrl = !TextUtils.isEmpty(item.thumb) ? item.thumb :
                        "https://thumbs.example/file-f4k3.jpg";
                com.bumptech.glide.b_2.b(activity).b(activity).k(thumbUrl).j(thumbSize)
                        .f(thumbSize).y(thumbView);
            } catch (Exception exception) {
            }

            // Each badge is set GONE when empty; without that, a recycled holder would keep a
            // badge from its previous row.
            if (!TextUtils.isEmpty(item.badge1)) {
                postHolder.badge1.setText(item.badge1);
                postHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                postHolder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.badge2)) {
                postHolder.badge2.setText(item.badge2);
                postHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                postHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.badge3)) {
                postHolder.badge3.setText(item.badge3);
                postHolder.badge3.setVisibility(View.VISIBLE);
            } else {
                postHolder.badge3.setVisibility(View.GONE);
            }

        } else {
            thumbView.invalidate();
            titleView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // Read from the same differ that binding uses.
        return differ.b();
    }

    public final class MavPostHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup root;
        public final ImageView thumb;
        public final TextView title;

        public final TextView badge1, badge2, badge3;

        /**
         * These IDs must exist in list_item_mav_post; the badge fields are used without null
         * checks when binding.
         */
        public MavPostHolder(@NonNull View view) {
            super(view);
            root = view.findViewById(R.id.viewRoot);
            thumb = view.findViewById(R.id.thumb);
            title = view.findViewById(R.id.postTitle);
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
                // Throws ClassCastException if the listener is any other PostClickListener.
                MubPostListFragment fragment = (MubPostListFragment) listener;
                PostEntity post = null;
                try {
                    MavPostAdapter adapter = fragment.postAdapter;
                    // The raw position from c() is first mapped by the fragment's adjustAdPosition
                    // and then looked up in the fragment's postAdapter; an exception in either
                    // step leaves post null and the tap does nothing.
                    int itemPosition = fragment.adjustAdPosition(position);
                    post = adapter.differ.a(itemPosition);
                } catch (Exception e) {
                }
                if (post != null) {
                    // The bundle is stored on the fragment before the branch; when the
                    // interstitial is shown, openPost is not called here and the bundle stays in
                    // pendingPlayBundle.
                    fragment.pendingPlayBundle = fragment.createPostBundle(post);
                    // The object fragment.c0() returns must be a MyMainActivity, or the cast
                    // throws.
                    if (((MyMainActivity) fragment.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fragment.c0()).showInterstitial(fragment.c0());
                    } else {
                        fragment.openPost(fragment.pendingPlayBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int position = c();
                MubPostListFragment fragment = (MubPostListFragment) listener;
                PostEntity post = null;
                try {
                    MavPostAdapter adapter = fragment.postAdapter;
                    // Same lookup as onClick, with the adjusted position and the fragment's
                    // postAdapter; a failure leaves post null, so no RelatedFragmentBase is
                    // created.
                    int itemPosition = fragment.adjustAdPosition(position);
                    post = adapter.differ.a(itemPosition);
                } catch (Exception e) {
                }
                if (post != null) {
                    // A fresh bundle is built here, so a long press leaves pendingPlayBundle
                    // untouched.
                    RelatedFragmentBase dialog = RelatedFragmentBase.newInstance(fragment.createPostBundle(post));
                    // t0 receives fragment.u() and the new instance's own y field.
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    // Marker interface; clicks are handled by casting it to MubPostListFragment
    public interface PostClickListener {
    }
}
