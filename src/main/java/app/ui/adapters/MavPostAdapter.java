/*
 * Binds post records into RecyclerView rows, each with a title, a thumbnail and up to three
 * badges, and forwards row taps and context-menu requests to a MavPostListener. Records come from
 * differ, which is built from this adapter and diffCallback. onBindViewHolder and getItemCount
 * both read from differ, so the rows shown and the count stay in step. Each MavPostViewHolder
 * registers itself as the click and context-menu listener on its row view, and it calls back
 * through the adapter's listener field.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.m_2;
import com.valtatec.app.R;

import ads.AppUtils;
import views.ViewInflater;
import html.HtmlParser;
import model.GenreRecord;
import app.model2.BaseRecord;

import java.util.Objects;

public final class MavPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor takes a FragmentActivity but this field holds it as a plain Activity;
     * onBindViewHolder uses it for both the styled title and the image request.
     */
    public final Activity activity;
    public final MavPostListener listener;

    /**
     * onItemClick is called from a row tap and onItemLongClick from the building of the row's
     * context menu; each receives the holder's c() value, never the record itself.
     */
    public interface MavPostListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public MavPostAdapter(FragmentActivity activity, MavPostListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Both overrides compare only label, and Objects.equals treats two null labels as equal; two
     * records labelled "Rock" with different thumbs pass both checks. Any item that is not a
     * GenreRecord throws ClassCastException here.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return Objects.equals(((GenreRecord) oldItem).label, ((GenreRecord) newItem).label);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return Objects.equals(((GenreRecord) oldItem).label, ((GenreRecord) newItem).label);
        }
    };

    /**
     * Built from this adapter and diffCallback; every read of the records and of the count in this
     * class goes through it.
     */
    public final s3.c_2<GenreRecord> differ = new s3.c_2<>(this, diffCallback);

    /**
     * The lookups expect the item layout to define viewRoot, thumb, postTitle and badge1 to
     * badge3; binding uses all of them except root without null checks.
     */
    public final class MavPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView title;
        public final ImageView thumb;
        public final ViewGroup root;
        public final TextView badgeOne, badgeTwo, badgeThree;

        public MavPostViewHolder(View view)
        {
            super(view);
            root = view.findViewById(R.id.viewRoot);
            thumb = view.findViewById(R.id.thumb);
            title = view.findViewById(R.id.postTitle);
            badgeOne = view.findViewById(R.id.badge1);
            badgeTwo = view.findViewById(R.id.badge2);
            badgeThree = view.findViewById(R.id.badge3);

            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // A null listener turns taps into no-ops instead of failing.
            if(listener != null)
            {
                listener.onItemClick(c());
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // The passed menu is never filled; building it only triggers the listener's long-click
            // callback.
            if(listener != null)
            {
                listener.onItemLongClick(c());
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // differ may yield null for this position, and the else branch at the end handles that
        // case.
        final BaseRecord mavPost = differ.a(position);
        Activity ctx = activity;

        final MavPostViewHolder bg = (MavPostViewHolder) holder;
        final TextView title = bg.title;
        final ImageView img = bg.thumb;
        if (mavPost != null)
        {
            // The title falls back in three steps: the styled span from AppUtils when it is
            // non-null, capped at four lines; otherwise the text of the title parsed as HTML; and
            // the raw title if either step throws.
            try {
                final SpannableStringBuilder rich = AppUtils.buildStyledTitle(activity, mavPost.title, mavPost.titleStyle);
                if (rich != null) {
                    title.setText(rich);
                    title.setMaxLines(4);
                } else
                    title.setText(HtmlParser.getInstance().parse(mavPost.title, "").text());
            } catch(Exception e) { title.setText(mavPost.title); }
            try
            {
                // The same placeholder value goes to two calls in the chain; any exception from
                // the image request is dropped, so the title and badges are still bound.
                int size = AppUtils.getPlaceholderRes(ctx);
                // Load the thumbnail, or a placeholder URL when the post has none
                ((m_2) ((m_2) com.bumptech.glide.b_2.b(ctx).b(ctx)
                        .k(!TextUtils.isEmpty(mavPost.thumb) ? mavPost.thumb : "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg").j(size))
                        .f(size)).y(img);
            } catch (Exception ignore) {}
            // Each badge is either filled and shown or hidden with GONE; the hide is needed
            // because holders are reused, and without it a row would keep a badge from its
            // previous record.
            if (!TextUtils.isEmpty(mavPost.badge1)) {
                bg.badgeOne.setText(mavPost.badge1);
                bg.badgeOne.setVisibility(View.VISIBLE);
            } else {
                bg.badgeOne.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mavPost.badge2)) {
                bg.badgeTwo.setText(mavPost.badge2);
                bg.badgeTwo.setVisibility(View.VISIBLE);
            } else {
                bg.badgeTwo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mavPost.badge3)) {
                bg.badgeThree.setText(mavPost.badge3);
                bg.badgeThree.setVisibility(View.VISIBLE);
            } else {
                bg.badgeThree.setVisibility(View.GONE);
            }
        } else
        {
            // With no record nothing is rebound; the views are only invalidated and keep what this
            // holder last showed.
            img.invalidate();
            title.invalidate();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses list_item_mav_post.
        View view = ViewInflater.inflate(parent, R.layout.list_item_mav_post, parent, false);

        return new MavPostViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

}
