/*
 * Shows a list of PostEntity rows as grid cells in a RecyclerView, keeping the rows inside a c_2
 * differ built from the static diffCallback. onBindViewHolder reads each row through differ.a,
 * loads its thumbnail with Glide, sets the title and shows or hides three badge labels, and
 * getItemCount reads differ.b. Each GridPostHolder finds its views once and registers itself for
 * taps and long presses on the whole cell. It forwards only the position from c() to the
 * ItemListener given at construction, and a null listener turns both callbacks into no-ops.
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

import com.valtatec.app.R;

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import views.ViewInflater;

import entity.PostEntity;

import s3.c_2;

public final class GridPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Built with this adapter and diffCallback; binding and the item count both read through it,
     * so every row this adapter shows comes back from it.
     */
    public final c_2<PostEntity> differ;
    public final ItemListener listener;

    /**
     * a treats two rows as the same only when postId, langCatId and listPosition all match, while
     * b matches on postId alone; for example, the same post moved from listPosition 3 to 4 passes
     * b but fails a.
     */
    public static final DiffUtil.ItemCallback<PostEntity> diffCallback = new DiffUtil.ItemCallback<PostEntity>() {
        @Override
        public boolean a(PostEntity oldItem, PostEntity newItem) {
            boolean same = oldItem.postId == newItem.postId && oldItem.langCatId == newItem.langCatId
                    && oldItem.listPosition == newItem.listPosition;

            return same;
        }

        @Override
        public boolean b(PostEntity oldItem, PostEntity newItem) {

            boolean same = Objects.equals(oldItem.postId, newItem.postId);
            return same;
        }
    };

    public GridPostAdapter(Context context, ItemListener listener) {
        this.differ = new c_2<>(this, diffCallback);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item_mub_post_grid, parent, false);
        return new GridPostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null result here skips all binding below and only invalidates the thumbnail.
        PostEntity item = differ.a(position);
        GridPostHolder postHolder = (GridPostHolder) holder;

        ImageView thumbView = postHolder.thumb;
        if (item != null) {
            Context context = this.context;
            TextView titleView = postHolder.title;
            // Any exception from the size lookup or the Glide chain is swallowed, so the title and
            // badges still bind and the ImageView keeps whatever it last displayed.
            try {
                int thumbSize = AppUtils.getThumbSize(context);
                // Null or empty thumb both fall back to the fixed placeholder URL.
                String thumbUrl = !TextUtils.isEmpty(item.thumb) ? item.thumb :
                        "https://thumbs.example/file-f4k3.jpg";
                com.bumptech.glide.b_2.b(context).b(context).k(thumbUrl).j(thumbSize)
                        .f(thumbSize).y(thumbView);
            } catch (Exception exception) {
            }
            // The title first goes through g.a().b(title, "").o0(); if that throws, the raw
            // item.title is set instead, so the text is replaced either way.
            try {
                String text = g.a().b(item.title, "").o0();
                titleView.setText(text);
            } catch (Exception e) {
                String text = item.title;
                titleView.setText(text);
            }

            // Each badge gets its text and VISIBLE when non-empty, and GONE otherwise; the
            // explicit GONE matters because holders are recycled, and a holder that last showed a
            // badge would otherwise keep it for a row without one.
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
            // With no item only the thumbnail is invalidated; title and badges keep the values of
            // the row the holder last showed.
            thumbView.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // Comes from the same differ that onBindViewHolder reads, so positions and count stay in
        // step.
        return differ.b();
    }

    public final class GridPostHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup root;
        public final ImageView thumb;
        public final TextView title;

        public final TextView badge1, badge2, badge3;

        public GridPostHolder(@NonNull View view) {
            super(view);
            // These IDs must exist in list_item_mub_post_grid; the badge lines in onBindViewHolder
            // use the fields without null checks.
            root = view.findViewById(R.id.viewRoot);
            thumb = view.findViewById(R.id.mubPostThumb);
            title = view.findViewById(R.id.mubPostTitle);
            badge1 = view.findViewById(R.id.badge1);
            badge2 = view.findViewById(R.id.badge2);
            badge3 = view.findViewById(R.id.badge3);
            // Registering on the whole item view makes taps and long presses anywhere in the cell
            // reach this holder.
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position from c() is passed on unchanged; mapping it to a row is left to the
                // listener.
                int position = c();
                listener.onItemClick(position);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // Only the position is forwarded; the menu object itself is not passed to the
                // listener.
                int position = c();
                listener.onItemContextMenu(position);
            }
        }
    }

    // Define the click listener interface
    public interface ItemListener {
        /**
         * Both callbacks receive the position taken from c() in GridPostHolder.
         */
        void onItemClick(int position);

        void onItemContextMenu(int position);
    }
}
