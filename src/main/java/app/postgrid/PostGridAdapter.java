/*
 * Shows MuvPost records in a grid whose listener is a NewReleaseFragment. p inflates the grid item
 * layout into a PostViewHolder. o fills the title, thumbnail and badges from the record that
 * differ holds for the position, and f returns differ.b(). The holder casts the listener to
 * NewReleaseFragment and reads the post again through that fragment's adapter. A tap stores the
 * converted entry in currentEntry and then either calls MyMainActivity.showInterstitial or opens
 * the entry; a long-press builds a PostActionsDialog from the same entry.
 */
package app.postgrid;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;

import views.ViewInflater;

import ads.AppPreferences;
import ads.RemoteConfig;

import app.model2.BaseRecord;

import app.related.NewReleaseFragment;
import related.PostActionsDialog;

import posts.MuvPost;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class PostGridAdapter extends RecyclerView.e_2<RecyclerView.c0> {
    /**
     * Used for the title preference lookup and passed twice into the image request chain.
     */
    public final Context context;
    /**
     * When non-null it must be a NewReleaseFragment, because both holder handlers cast it; null
     * disables taps and long-presses.
     */
    public final PostSelectListener listener;
    /**
     * Built with this adapter and the static diffCallback; o reads records from it and f returns
     * its b() result.
     */
    public final c_2<MuvPost> differ = new c_2<>(this, diffCallback);

    public PostGridAdapter(Context context, PostSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PostViewHolder p(RecyclerView parent, int viewType) {
        // viewType is ignored, so every row uses list_item_muv_post_grid.
        View view = ViewInflater.inflate(parent, R.layout.list_item_muv_post_grid, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void o(RecyclerView.c0 holder, int position) {
        // Typed as BaseRecord, so binding reads only title, thumb and the three badges.
        BaseRecord post = differ.a(position);
        PostViewHolder viewHolder = (PostViewHolder) holder;
        ImageView videoThumb = viewHolder.thumb;
        if (post != null) {
            TextView muvTitle1 = viewHolder.title;
            // The condition reduces to the preference check: remote true with preference false
            // gives (true && false) || false = false.
            if ((RemoteConfig.isShowMuvTitle() && AppPreferences.isShowMuvTitle(this.context))
                    || AppPreferences.isShowMuvTitle(this.context)) {
                // A parsing exception falls back to the raw title, with markup left unparsed.
                try {
                    String muvTitle = HtmlParser.getInstance().parseHtml(post.title, "")
                            .toPlainText();
                    muvTitle1.setText(muvTitle);
                } catch (Exception e) {
                    muvTitle1.setText(post.title);
                }
                // Only ever set to VISIBLE here, so a failed check leaves the visibility from the
                // layout or an earlier bind.
                viewHolder.titleContainer.setVisibility(View.VISIBLE);
            }
            try {
                // Used when thumb is null or empty, so the request always gets a non-empty
                // address.
                String placeholder = "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg";
                // Any exception from the request chain is caught and dropped, and videoThumb keeps
                // its previous content.
                com.bumptech.glide.b_2.b(this.context)
                        .b(this.context)
                        .k(TextUtils.isEmpty(post.thumb) ? placeholder : post.thumb)
                        .j(R.color.muv_image_placeholder_night)
                        .f(R.color.muv_image_placeholder_night)
                        .y(videoThumb);

            } catch (Exception e) {
            }

            // Each badge is shown with text or set to GONE, so a recycled holder never keeps a
            // badge from its previous record.
            if (!TextUtils.isEmpty(post.badge1)) {
                viewHolder.badge1.setText(post.badge1);
                viewHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(post.badge2)) {
                viewHolder.badge2.setText(post.badge2);
                viewHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(post.badge3)) {
                viewHolder.badge3.setText(post.badge3);
                viewHolder.badge3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge3.setVisibility(View.GONE);
            }
        } else {
            // A null record only invalidates the thumbnail; title text and badges from the
            // previous bind remain.
            videoThumb.invalidate();
        }
    }

    @Override
    public int f() {
        return differ.b();
    }

    public static final p_2.e_2<MuvPost> diffCallback =
            new p_2.e_2<MuvPost>() {
                @Override
                public boolean a(MuvPost oldItem, MuvPost newItem) {
                    // Contents match when id, sortOrder and kind are equal by ==; title, thumb and
                    // badges are not compared, so a change to only those leaves an item counted as
                    // unchanged.
                    return oldItem.id == newItem.id &&
                            oldItem.sortOrder == newItem.sortOrder &&
                            oldItem.kind == newItem.kind;
                }

                @Override
                public boolean b(MuvPost oldItem, MuvPost newItem) {
                    // Pairing uses Objects.equals on id alone, so two null ids count as the same
                    // item.
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };


    /**
     * Looks up the item views once by id and registers itself for clicks and context-menu creation
     * on the whole item view.
     */
    public final class PostViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnCreateContextMenuListener {

        public final ViewGroup root;
        public final ImageView thumb;
        public final ViewGroup titleContainer;
        public final TextView title;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;

        public PostViewHolder(View itemView) {
            super(itemView);

            // Each lookup is cast directly; a missing id leaves the field null and the first bind
            // that uses it throws.
            this.root = (ViewGroup) itemView.findViewById(R.id.viewRoot);
            this.thumb = (ImageView) itemView.findViewById(R.id.videoThumb);
            this.titleContainer = (ViewGroup) itemView.findViewById(R.id.muvTitleContainer);
            this.title = (TextView) itemView.findViewById(R.id.muvTitle);
            this.badge1 = (TextView) itemView.findViewById(R.id.badge1);
            this.badge2 = (TextView) itemView.findViewById(R.id.badge2);
            this.badge3 = (TextView) itemView.findViewById(R.id.badge3);

            itemView.setOnClickListener(this);
            itemView.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // actual position in the list
                int pos = c();

                // Ties this holder to NewReleaseFragment; any other listener type throws
                // ClassCastException here.
                NewReleaseFragment fragment = (NewReleaseFragment) listener;
                MuvPost post = null;
                try {
                    // Reads through the fragment's adapter field, not this adapter; an exception
                    // is dropped without printing, post stays null and the tap does nothing.
                    post = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                }
                if (post != null) {
                    // currentEntry is set before the branch, so the interstitial path finds it
                    // already stored; the direct path opens the same entry.
                    fragment.currentEntry = NewReleaseFragment.toEntry(post);
                    // fragment.c0() must be a MyMainActivity; the same object is also passed to
                    // showInterstitial.
                    if (((MyMainActivity) fragment.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fragment.c0()).showInterstitial(fragment.c0());
                    } else {
                        fragment.openEntry(fragment.currentEntry);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // The menu argument gets no items; a dialog is built from the entry instead, and
                // currentEntry is left unchanged.
                int pos = c();
                NewReleaseFragment fragment = (NewReleaseFragment) listener;
                MuvPost post = null;
                try {
                    post = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                }
                if (post != null) {
                    PostActionsDialog dialog = PostActionsDialog.newInstance(NewReleaseFragment.toEntry(post));
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    /**
     * Declares no methods; the holder casts this listener to NewReleaseFragment to reach the list
     * and its actions.
     */
    public interface PostSelectListener {
    }
}
