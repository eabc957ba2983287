/*
 * Binds MediaRecord items from the differ into the list_item_mic_post_grid layout and reports taps
 * and long-presses to a TelraLixListener as plain int positions. Binding starts a thumbnail load,
 * sets the title, and shows or hides three badges, and the diff rules match PostListAdapter's. The
 * holder casts nothing, so any TelraLixListener implementation can be passed in.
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

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import model.MediaRecord;
import views.ViewInflater;

/**
 * Grid of MediaRecord items. Taps hand the raw holder position to TelraLixListener without any
 * lookup, so the listener has to resolve it against the current list.
 */
public final class TelraLixAdapter extends RecyclerView.e_2<RecyclerView.c0>
{
    public final Context context;
    public final TelraLixListener listener;

    /**
     * The differ supplies both the bound records and the item count returned by f.
     */
    public final s3.c_2<MediaRecord> differ =
            new s3.c_2<>(this, diffCallback);

    public TelraLixAdapter(Context context, TelraLixListener listener)
    {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void o(@NonNull RecyclerView.c0 holder, int position)
    {
        MediaRecord post = null;

        post = differ.a(position);

        TelraLixAdapter.TelraLixViewHolder viewHolder = (TelraLixAdapter.TelraLixViewHolder) holder;

        TextView titleView = viewHolder.titleView;
        ImageView imageView = viewHolder.thumbView;

        // A missing record only invalidates the image; the title and badges keep whatever the
        // holder showed before.
        if (null == post) {
            imageView.invalidate();
            return;
        }

        final Context context = this.context;
        try {
            // An empty or null thumb is swapped for a fixed address, so a request is always
            // made. placeholderRes feeds both j and f. Exceptions are swallowed and leave the
            // image unchanged.
            final int dp = AppUtils.placeholderRes(context);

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

        // The title comes from the g chain on post.title with an empty default. If that chain
        // throws, the raw title is shown instead.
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

        // A null or empty badge text hides its view with GONE, so recycled cells show no badge
        // from an earlier item.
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
        // Uses the same grid layout as TelraLixGridAdapter.
        View v = ViewInflater.inflate(parent, R.layout.list_item_mic_post_grid, parent, false);
        return new TelraLixViewHolder(v);
    }

    @Override
    public int f() {
        return differ.b();
    }

    public static final p_2.e_2 diffCallback =
            new p_2.e_2<MediaRecord>() {
                @Override
                public boolean a(@NonNull MediaRecord oldItem, @NonNull MediaRecord newItem) {
                    // a needs id, sortOrder and status all equal, while b compares only id. Two
                    // records with the same id and different status pass b and fail a.
                    return (oldItem.id == newItem.id
                            && oldItem.sortOrder == newItem.sortOrder
                            && oldItem.status == newItem.status);
                }

                @Override
                public boolean b(@NonNull MediaRecord oldItem, @NonNull MediaRecord newItem) {
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };

    public interface TelraLixListener
    {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

    public final class TelraLixViewHolder extends RecyclerView.c0
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {
        public final ViewGroup rootView;
        public final ImageView thumbView;
        public final TextView titleView;
        public final TextView badge1View;
        public final TextView badge2View;
        public final TextView badge3View;

        public TelraLixViewHolder(View itemView)
        {
            super(itemView);

            rootView = itemView.findViewById(R.id.viewRoot);
            // These ids belong to the grid layout, not to the thumb and postTitle ids that
            // PostListAdapter reads.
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
            if (null != TelraLixAdapter.this.listener) {
                final int position = c();
                TelraLixAdapter.this.listener.onItemClick(position);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (null != TelraLixAdapter.this.listener) {
                // Context-menu creation is reported as onItemLongClick with the same c() value,
                // and no menu items are added here.
                final int position = c();
                TelraLixAdapter.this.listener.onItemLongClick(position);
            }
        }
    }
}
