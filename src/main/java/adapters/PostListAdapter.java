/*
 * Lists related posts for two fragments through two listener interfaces. Each constructor sets one
 * listener and leaves the other null, and the holder calls whichever is set with the row's
 * position. Items live in the c_2 built over diffCallback, which both binding and getItemCount
 * read. Binding strips HTML from the title and loads a thumbnail with a fallback field. It sets
 * every optional view on each bind, so a recycled row never keeps another post's date, play
 * button, duration or badges.
 */
package adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;

import java.util.Objects;

import ads.AppUtils;
import app.model2.PostRelated;
import config.RemoteConfig;
import s3.c_2;
import views.ViewInflater;

/**
 * Related posts of the Post* players (table post_related), one list_item_mav_post row each. The
 * list lives in differ; a tap opens the post and a long press asks for its details, through
 * whichever listener the fragment is.
 */
public final class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** RelatedPostsFragment's callbacks, by position. */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemInfoClick(int position);
    }

    /** RelatedPostsFragment2's callbacks, by position. */
    public interface PostActionListener {
        void openPost(int position);

        void showPostOptions(int position);
    }

    /**
     * b treats two rows as the same post when their postIds match. a compares every field the row
     * shows, so a change to any of them counts as changed content.
     */
    public static final DiffUtil.ItemCallback<PostRelated> diffCallback = new DiffUtil.ItemCallback<PostRelated>() {
        @Override
        public boolean a(PostRelated oldItem, PostRelated newItem) {
            return Objects.equals(oldItem.postId, newItem.postId)
                    && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.thumb, newItem.thumb)
                    && Objects.equals(oldItem.thumbFull, newItem.thumbFull)
                    && Objects.equals(oldItem.date, newItem.date)
                    && Objects.equals(oldItem.format, newItem.format)
                    && Objects.equals(oldItem.duration, newItem.duration)
                    && Objects.equals(oldItem.badge1, newItem.badge1)
                    && Objects.equals(oldItem.badge2, newItem.badge2)
                    && Objects.equals(oldItem.badge3, newItem.badge3);
        }

        @Override
        public boolean b(PostRelated oldItem, PostRelated newItem) {
            return Objects.equals(oldItem.postId, newItem.postId);
        }
    };

    public final Context context;
    /**
     * Exactly one of itemListener and actionListener is non-null, depending on the constructor
     * used.
     */
    public final ItemClickListener itemListener;
    public final PostActionListener actionListener;
    public final c_2<PostRelated> differ = new c_2<>(this, diffCallback);

    public PostListAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.itemListener = listener;
        this.actionListener = null;
    }

    public PostListAdapter(Context context, PostActionListener listener) {
        this.context = context;
        this.itemListener = null;
        this.actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder p(RecyclerView parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.list_item_mav_post, parent, false);
        return new PostViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostRelated item = differ.a(position);
        PostViewHolder h = (PostViewHolder) holder;
        // A null item returns before any view is set.
        if (item == null) return;
        String title = item.title != null ? item.title : "";
        // A null title becomes "" first. Tags and entities are then turned into plain text and
        // trimmed, so "Tom &amp; Jerry " gives "Tom & Jerry".
        h.titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        // Falls back to thumbFull when thumb is empty. When both are empty the image is cleared.
        String thumb = !TextUtils.isEmpty(item.thumb) ? item.thumb : item.thumbFull;
        if (!TextUtils.isEmpty(thumb)) {
            // A failure while starting the image load is ignored and leaves the row without a new
            // image, so one bad row does not stop binding.
            try {
                int w = AppUtils.getThumbSize(context);
                com.bumptech.glide.Glide.b(context).b(context).k(thumb).j(w).f(w).y(h.thumbnail);
            } catch (Exception ignored) {
            }
        } else {
            h.thumbnail.setImageDrawable(null);
        }
        // Recycled rows: every optional view is set on each bind.
        boolean showDate = RemoteConfig.isShowDateModules() && !TextUtils.isEmpty(item.date);
        // The date shows only when remote config allows dates and this post has one. Otherwise the
        // view is cleared and removed from the layout.
        h.dateView.setText(showDate ? item.date : "");
        h.dateView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        // format must be "audio" or "video" in any case. The play button also needs the remote
        // config flag.
        boolean media = "audio".equalsIgnoreCase(item.format) || "video".equalsIgnoreCase(item.format);
        h.playButton.setVisibility(media && RemoteConfig.isShowPlayButton() ? View.VISIBLE : View.GONE);
        bindText(h.durationView, item.duration);
        bindText(h.badge1, item.badge1);
        bindText(h.badge2, item.badge2);
        bindText(h.badge3, item.badge3);
    }

    /**
     * Sets the text and hides the view for null or empty text, so an absent badge takes no space.
     */
    private static void bindText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    /**
     * An inner class, so that clicks can reach the adapter's listener fields.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final ImageView thumbnail;
        public final ImageView playButton;
        public final TextView titleView;
        public final TextView dateView;
        public final TextView durationView;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;

        public PostViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.thumb);
            playButton = v.findViewById(R.id.play_btn);
            titleView = v.findViewById(R.id.postTitle);
            dateView = v.findViewById(R.id.date);
            durationView = v.findViewById(R.id.duration);
            badge1 = v.findViewById(R.id.badge1);
            badge2 = v.findViewById(R.id.badge2);
            badge3 = v.findViewById(R.id.badge3);
            v.setOnClickListener(this);
            // A long press shows the context menu, so the menu's creation serves as the long-press
            // event for the info or options callback.
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = c();
            if (itemListener != null) itemListener.onItemClick(position);
            // Both listeners are checked, though a constructor sets only one of them.
            if (actionListener != null) actionListener.openPost(position);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            int position = c();
            if (itemListener != null) itemListener.onItemInfoClick(position);
            if (actionListener != null) actionListener.showPostOptions(position);
        }
    }
}
