/*
 * Shows RelatedPost rows from a c_2 differ in the list_item_mav_post layout, each with a styled
 * title, a Glide thumbnail and up to three badges. onBindViewHolder reads each row through
 * differ.a, and getItemCount reads differ.b. SimplePostHolder registers itself for taps and long
 * presses on the whole row. It forwards only the position from c() to the SimpleItemListener, and
 * both callbacks do nothing when that listener is null.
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

import com.valtatec.app.R;

import ih.g;

import java.util.Objects;

import ads.AppUtils;

import views.ViewInflater;

import entity.RelatedPost;

import s3.c_2;

public final class SimplePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Context for title styling, thumbnail sizing and Glide; the constructor only
     * accepts a FragmentActivity.
     */
    public final Activity activity;
    public final c_2<RelatedPost> differ;
    /**
     * May be null; both holder callbacks check it before forwarding.
     */
    public final SimpleItemListener listener;

    /**
     * b compares only postId; a also compares title, title style, thumbnail and badges so changed
     * rows are rebound.
     */
    public static final DiffUtil.ItemCallback<RelatedPost> diffCallback = new DiffUtil.ItemCallback<RelatedPost>() {

        // For example, a post whose badge2 changes from empty to a label keeps its postId, so it
        // passes b but fails here.
        @Override
        public boolean a(@NonNull RelatedPost oldItem, @NonNull RelatedPost newItem) {
            boolean same = Objects.equals(oldItem.postId, newItem.postId)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.titleStyle, newItem.titleStyle)
                    && Objects.equals(oldItem.thumb, newItem.thumb)
                    && Objects.equals(oldItem.badge1, newItem.badge1)
                    && Objects.equals(oldItem.badge2, newItem.badge2)
                    && Objects.equals(oldItem.badge3, newItem.badge3);
            return same;
        }

        @Override
        public boolean b(@NonNull RelatedPost oldItem, @NonNull RelatedPost newItem) {
            boolean same = Objects.equals(oldItem.postId, newItem.postId);
            return same;
        }
    };

    public SimplePostAdapter(FragmentActivity activity, SimpleItemListener listener) {
        this.activity = activity;
        this.differ = new c_2<>(this, diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item_mav_post, parent, false);
        return new SimplePostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null result skips all binding and only invalidates the thumbnail and title views,
        // leaving the badges from the holder's previous row.
        RelatedPost item = differ.a(position);
        SimplePostHolder postHolder = (SimplePostHolder) holder;
        TextView titleView = postHolder.title;
        ImageView thumbView = postHolder.thumb;
        if (item != null) {
            Activity activity = this.activity;

            // A styled title comes first; a null result from buildStyledTitle falls back to
            // g.a().b(title, "").o0(), and any exception falls back to the raw title.
            try {
                SpannableStringBuilder spannableText = AppUtils.buildStyledTitle(
                        activity, item.title, item.titleStyle);
                if (spannableText != null) {
                    titleView.setText(spannableText);
                    // The four-line limit is set only on this branch and is not reset elsewhere in
                    // this class, so a recycled holder keeps it for later plain titles.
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
                // Null or empty thumb both fall back to the fixed placeholder URL.
                String thumbUrl = !TextUtils.isEmpty(item.thumb) ? item.thumb
                        : "https://thumbs.example/file-f4k3.jpg";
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

    public final class SimplePostHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnCreateContextMenuListener {
        public final ViewGroup root;
        public final ImageView thumb;
        public final TextView title;

        public final TextView badge1, badge2, badge3;

        /**
         * These IDs must exist in list_item_mav_post; the badge fields are used without null
         * checks when binding.
         */
        public SimplePostHolder(@NonNull View view) {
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
    public interface SimpleItemListener {
        /**
         * Both callbacks receive the position taken from c() in SimplePostHolder.
         */
        void onItemClick(int position);

        void onItemContextMenu(int position);
    }
}
