/*
 * Binds AlbumRecord cards from the differ into the shared grid layout and turns taps into actions
 * on a RecentMicFragment. Binding loads a thumbnail, sets the title with a fallback, and toggles
 * three badges. diffCallback's b compares label alone, and a also requires equal title and
 * description. Both tap and long-press cast the listener to RecentMicFragment and read the record
 * from that fragment's adapter at the unmapped position. They then convert it with
 * RecentMicFragment.toBundle. A tap shows an interstitial or opens the post; a long-press opens a
 * TelraLixFragment dialog.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.bumptech.glide.m_2;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import app.mic.TelraLixFragment;
import app.mic.RecentMicFragment;
import model.AlbumRecord;
import views.ViewInflater;

public final class TelraLixGridAdapter extends RecyclerView.e_2<RecyclerView.c0>
{
    public final Context context;
    public final TelraLixGridClickListener listener;

    /**
     * The differ holds the current AlbumRecord list that o and f read.
     */
    public final s3.c_2<AlbumRecord> differ =
            new s3.c_2<>(this, diffCallback);

    public TelraLixGridAdapter(Context context, TelraLixGridClickListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void o(@NonNull RecyclerView.c0 holder, int position)
    {
        AlbumRecord post = null;

        post = differ.a(position);

        TelraLixGridAdapter.TelraLixGridViewHolder viewHolder = (TelraLixGridAdapter.TelraLixGridViewHolder) holder;

        TextView titleView = viewHolder.titleView;
        ImageView imageView = viewHolder.thumbView;

        // A null record only invalidates the image, leaving the previous title and badges in a
        // recycled holder.
        if (null == post) {
            imageView.invalidate();
            return;
        }

        final Context context = this.context;
        try {
            final int dp = AppUtils.placeholderRes(context);

            // An empty or null thumb becomes a fixed address, so a request is always
            // issued. placeholderRes feeds both j and f. Exceptions leave the image as it was.
            final m_2 requestBuilder = (m_2) ((m_2) com.bumptech.glide.b_2.b(context)
                    .b(context)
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

        // The title goes through the g chain with an empty default. If that chain throws, the raw
        // title is set.
        try {
            titleView.setText(
                    g.a()
                            .b(post.title, "")
                            .o0()
            );
        }
        catch (Exception e) {
            titleView.setText(post.title);
        }

        // A null or empty badge text hides its view with GONE, so a recycled card never keeps a
        // badge from an earlier album.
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
        // Shares list_item_mic_post_grid with TelraLixAdapter, so both read the same view ids.
        View v = ViewInflater.inflate(parent, R.layout.list_item_mic_post_grid, parent, false);
        return new TelraLixGridViewHolder(v);
    }

    @Override
    public int f() {
        return differ.b();
    }

    public static final p_2.e_2 diffCallback =
            new p_2.e_2<AlbumRecord>() {
                @Override
                public boolean a(@NonNull AlbumRecord oldItem, @NonNull AlbumRecord newItem) {
                    // Objects.equals treats two null fields as equal. For example, two records
                    // with the same label and different descriptions pass b and fail a.
                    return (
                            Objects.equals(oldItem.label, newItem.label)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.description, newItem.description)
                    );
                }

                @Override
                public boolean b(@NonNull AlbumRecord oldItem, @NonNull AlbumRecord newItem) {
                    return Objects.equals(oldItem.label, newItem.label);
                }
            };

    public interface TelraLixGridClickListener
    {
    }

    public final class TelraLixGridViewHolder extends RecyclerView.c0
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {
        public final ViewGroup rootView;
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView badge1View;
        public final TextView badge2View;
        public final TextView badge3View;

        public TelraLixGridViewHolder(View itemView)
        {
            super(itemView);

            rootView = itemView.findViewById(R.id.viewRoot);
            thumbView = itemView.findViewById(R.id.telraLixThumb);
            titleView = itemView.findViewById(R.id.telraLixTitle);

            badge1View = itemView.findViewById(R.id.badge1);
            badge2View = itemView.findViewById(R.id.badge2);
            badge3View = itemView.findViewById(R.id.badge3);

            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != TelraLixGridAdapter.this.listener) {
                // The value from c() is used directly, without the remapPosition step that
                // PostListAdapter applies.
                final int position = c();
                AlbumRecord showRecord = null;
                // This cast sits outside the try, so a listener of another type throws
                // ClassCastException before any lookup.
                final RecentMicFragment listener =
                        (RecentMicFragment) TelraLixGridAdapter.this.listener;
                try {
                    showRecord = listener.adapter.differ.a(position);
                }
                catch (Exception ex) {
                    // A failed lookup prints the stack trace and leaves showRecord null, so the
                    // tap then does nothing.
                    ex.printStackTrace();
                }

                if (null != showRecord) {
                    // pendingBundle is stored before the branch, so it holds this record's bundle
                    // even when only the interstitial is shown.
                    listener.pendingBundle = RecentMicFragment.toBundle(showRecord);

                    if (((MyMainActivity)listener.c0()).isInterstitialReady()) {
                        ((MyMainActivity)listener.c0()).showInterstitial(listener.c0());
                    }
                    else {
                        listener.openPost(listener.pendingBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (null != TelraLixGridAdapter.this.listener) {
                final int position = c();
                AlbumRecord showRecord = null;
                final RecentMicFragment listener =
                        (RecentMicFragment) TelraLixGridAdapter.this.listener;
                try {
                    showRecord = listener.adapter.differ.a(position);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (null != showRecord) {
                    // A long-press builds a fresh bundle instead of reading pendingBundle, so the
                    // bundle stored by a tap stays unchanged.
                    final TelraLixFragment dialog = TelraLixFragment.newInstance(RecentMicFragment.toBundle(showRecord));
                    dialog.t0(listener.u(), dialog.y);
                }
            }
        }
    }
}
