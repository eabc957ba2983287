/*
 * Shows MediaRecord rows from the differ in the list_item_mav_post layout and turns taps into
 * actions on a MicListFragment. Binding reads the record, builds the title through up to three
 * fallbacks, starts a thumbnail load, then shows or hides three badges. Taps and long-presses do
 * not read this adapter's list. They cast the listener to MicListFragment and read that fragment's
 * adapter at the remapped position, so the listener must be that type. A tap stores a bundle on
 * the fragment, then shows an interstitial or launches the player; a long-press opens a
 * TelraLixFragment dialog.
 */
package app.ui.adapters;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.bumptech.glide.m_2;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import app.mic.MicListFragment;
import app.mic.TelraLixFragment;
import model.MediaRecord;
import views.ViewInflater;

public final class PostListAdapter extends RecyclerView.e_2<RecyclerView.c0>
{
    public final Activity activity;
    public final PostClickListener listener;

    /**
     * The differ holds the current list. o and f read records and the count from it, and
     * diffCallback compares old and new entries.
     */
    public final s3.c_2<MediaRecord> differ =
            new s3.c_2<>(this, diffCallback);

    public PostListAdapter(FragmentActivity activity, PostClickListener listener)
    {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        setHasStableIds(false);
    }

    @Override
    public void o(@NonNull RecyclerView.c0 holder, int position)
    {
        MediaRecord post = null;

        post = differ.a(position);

        PostListAdapter.PostViewHolder viewHolder = (PostListAdapter.PostViewHolder) holder;

        TextView titleView = viewHolder.titleView;
        ImageView imageView = viewHolder.thumbView;

        // With no record the views are only invalidated, so a recycled holder keeps the text and
        // image from its previous bind.
        if (null == post) {
            imageView.invalidate();
            titleView.invalidate();
            return;
        }

        final Activity activity = this.activity;
        try {
            // The title falls back in order: the span from buildTitleSpan, then the g chain on the
            // title, then the raw title if either step throws. The max lines setting of 4 is
            // applied only in the span branch.
            final SpannableStringBuilder spannable = AppUtils.buildTitleSpan(PostListAdapter.this.activity, post.title, post.subtitle);
            if (null != spannable) {
                titleView.setText(spannable);
                titleView.setMaxLines(4);
            }
            else {
                titleView.setText(
                        g.a()
                                .b(post.title, "")
                                .o0()
                );
            }
        }
        catch (Exception e) {
            titleView.setText(post.title);
        }

        try {
            // An empty or null thumb is replaced by a fixed address, so a request is always
            // issued. The same placeholderRes value goes to both j and f. Exceptions here are
            // swallowed and leave the image as it was.
            final int dp = AppUtils.placeholderRes(activity);

            final m_2 requestBuilder = (m_2) ((m_2) com.bumptech.glide.b_2.b(activity)
                    .b(activity)
                    .k(
                            (!TextUtils.isEmpty(post.thumb))
                                    ?
                                    post.thumb
                                    :
                                    "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg"
                    )
                    .j(dp))
                    .f(dp);
            requestBuilder.y(imageView);
        }
        catch (Exception ex) {}

        // A null or empty badge text hides its view with GONE, so a recycled row never shows a
        // badge left over from an earlier record.
        if (!TextUtils.isEmpty(post.badge1)) {
            viewHolder.badge1View.setText(post.badge1);
            viewHolder.badge1View.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.badge1View.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.badge2)) {
            viewHolder.badge2View.setText(post.badge2);
            viewHolder.badge2View.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.badge2View.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(post.badge3)) {
            viewHolder.badge3View.setText(post.badge3);
            viewHolder.badge3View.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.badge3View.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.c0 p(@NonNull RecyclerView parent, int viewType)
    {
        View v = ViewInflater.inflate(parent, R.layout.list_item_mav_post, parent, false);
        return new PostViewHolder(v);
    }

    @Override
    public int f() {
        return differ.b();
    }

    public static final p_2.e_2 diffCallback =
            new p_2.e_2<MediaRecord>() {
                @Override
                public boolean a(@NonNull MediaRecord oldItem, @NonNull MediaRecord newItem) {
                    // a is true only when id, sortOrder and status all match, while b checks id
                    // alone. A record whose sortOrder changes from 2 to 3 passes b and fails a.
                    return (oldItem.id == newItem.id
                            && oldItem.sortOrder == newItem.sortOrder
                            && oldItem.status == newItem.status);
                }

                @Override
                public boolean b(@NonNull MediaRecord oldItem, @NonNull MediaRecord newItem) {
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };

    public interface PostClickListener {
    }

    public final class PostViewHolder extends RecyclerView.c0
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {
        public final ViewGroup rootView;
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView badge1View;
        public final TextView badge2View;
        public final TextView badge3View;

        public PostViewHolder(View itemView)
        {
            super(itemView);

            rootView = itemView.findViewById(R.id.viewRoot);
            thumbView = itemView.findViewById(R.id.thumb);
            titleView = itemView.findViewById(R.id.postTitle);

            badge1View = itemView.findViewById(R.id.badge1);
            badge2View = itemView.findViewById(R.id.badge2);
            badge3View = itemView.findViewById(R.id.badge3);

            // The holder itself handles both taps and context-menu creation.
            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != PostListAdapter.this.listener) {
                // The value from c() is passed through remapPosition before the fragment's adapter
                // is read. Any exception during the lookup leaves post null, and the tap then does
                // nothing.
                final int position = c();
                MediaRecord post = null;
                // This cast sits outside the try, so a listener that is not a MicListFragment
                // throws ClassCastException.
                final MicListFragment listener = (MicListFragment) PostListAdapter.this.listener;
                try {
                    post = listener.adapter.differ.a(
                            listener.remapPosition(position)
                    );
                }
                catch (Exception ex) {}

                if (null != post) {
                    // pendingBundle is set before the branch, so it holds this post's bundle
                    // whether the interstitial is shown or the player is launched directly.
                    listener.pendingBundle = listener.bundleFromPost(post);
                    if (((MyMainActivity)listener.c0()).isInterstitialReady()) {
                        ((MyMainActivity)listener.c0()).showInterstitial(listener.c0());
                    }
                    else {
                        listener.launchPlayer(listener.pendingBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (null != PostListAdapter.this.listener) {
                final int position = c();
                MediaRecord post = null;
                final MicListFragment listener = (MicListFragment) PostListAdapter.this.listener;
                try {
                    post = listener.adapter.differ.a(
                            listener.remapPosition(position)
                    );
                }
                catch (Exception ex) {}

                if (null != post) {
                    // A long-press does the same lookup as onClick, but opens a dialog built from
                    // a fresh bundle instead of touching pendingBundle.
                    final TelraLixFragment dialog = TelraLixFragment.newInstance(listener.bundleFromPost(post));
                    dialog.t0(listener.u(), dialog.y);
                }
            }
        }
    }
}
