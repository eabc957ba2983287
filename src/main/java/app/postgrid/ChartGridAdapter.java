/*
 * Shows saved posts in a grid. p inflates the grid item layout into a ChartViewHolder. o fills
 * that holder's title, thumbnail and three badges from the record that differ holds for the
 * position, and f returns differ.b(). Taps and long-presses are handled inside the holder: it
 * casts the listener to MuvSavedFragment and reads the item back through that fragment's own
 * adapter. A tap stores arguments on the fragment and then either calls the activity's
 * showInterstitialIfReady or opens the post; a long-press builds a PostActionsDialog from the same
 * arguments.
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

import views.ViewInflater;

import ads.AppPreferences;
import ads.RemoteConfig;

import app.model2.BaseRecord;

import app.related.MuvSavedFragment;
import related.PostActionsDialog;

import app.webplayer.AdActivity;

import posts.SavedPost;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class ChartGridAdapter extends RecyclerView.e_2<RecyclerView.c0> {
    /**
     * Used for the title preference lookup and passed twice into the image request chain in o.
     */
    public final Context context;
    /**
     * Whenever this is non-null it must be a MuvSavedFragment at runtime, because both holder
     * handlers cast it; null turns taps and long-presses into no-ops.
     */
    public final ChartClickListener listener;
    /**
     * Built with this adapter and the static diffCallback; o reads each bound record from it and f
     * returns its b() result.
     */
    public final c_2<SavedPost> differ = new c_2<>(this, diffCallback);

    public ChartGridAdapter(Context context, ChartClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ChartViewHolder p(RecyclerView parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item_muv_post_grid, parent, false);
        return new ChartViewHolder(view);
    }

    @Override
    public void o(RecyclerView.c0 holder, int position) {
        // The record is typed as BaseRecord, so binding reads only the title, thumb and badge
        // fields declared there.
        BaseRecord game = differ.a(position);
        ChartViewHolder viewHolder = (ChartViewHolder) holder;
        ImageView videoThumb = viewHolder.thumb;
        // For a null record, only the thumbnail is invalidated in the else branch; the title text
        // and badges from an earlier bind of this holder stay as they were.
        if (game != null) {
            TextView muvTitle1 = viewHolder.title;
            // The whole condition equals the preference check alone: with remote true and
            // preference false it gives (true && false) || false = false, and with the preference
            // true it gives true whatever the remote flag returns.
            if ((RemoteConfig.isShowMuvTitle() && AppPreferences.isShowMuvTitle(this.context))
                    || AppPreferences.isShowMuvTitle(this.context)) {
                // If HTML parsing throws, the raw title string is shown instead, with any markup
                // left unparsed.
                try {
                    String muvTitle = HtmlParser.getInstance().parseHtml(game.title, "")
                            .toPlainText();
                    muvTitle1.setText(muvTitle);
                } catch (Exception e) {
                    muvTitle1.setText(game.title);
                }
                // The container is only ever set to VISIBLE here, so when the check fails its
                // visibility comes from the layout or from an earlier bind of this holder.
                viewHolder.titleContainer.setVisibility(View.VISIBLE);
            }
            try {
                // Used when thumb is null or empty, so the request is never given an empty
                // address.
                String placeholde = "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg";
                // The chain is given the context twice, the chosen address, the night placeholder
                // color in two places and finally videoThumb; any exception while building it is
                // swallowed and the image view keeps its previous content.
                com.bumptech.glide.b_2.b(this.context)
                        .b(this.context)
                        .k(TextUtils.isEmpty(game.thumb) ? placeholde : game.thumb)
                        .j(R.color.muv_image_placeholder_night)
                        .f(R.color.muv_image_placeholder_night)
                        .y(videoThumb);

            } catch (Exception ignored) {
            }

            // Each badge is either shown with its text or set to GONE, so a recycled holder never
            // keeps a badge from its previous record; TextUtils.isEmpty treats null and "" the
            // same.
            if (!TextUtils.isEmpty(game.badge1)) {
                viewHolder.badge1.setText(game.badge1);
                viewHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(game.badge2)) {
                viewHolder.badge2.setText(game.badge2);
                viewHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(game.badge3)) {
                viewHolder.badge3.setText(game.badge3);
                viewHolder.badge3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge3.setVisibility(View.GONE);
            }
        } else {
            videoThumb.invalidate();
        }
    }

    @Override
    public int f() {
        return differ.b();
    }

    /**
     * Method a compares id, title and thumb. A badge-only change is not seen by it.
     */
    public static final p_2.e_2<SavedPost> diffCallback =
            new p_2.e_2<SavedPost>() {
                @Override
                public boolean a(SavedPost oldItem, SavedPost newItem) {
                    return Objects.equals(oldItem.id, newItem.id)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb);
                }

                @Override
                public boolean b(SavedPost oldItem, SavedPost newItem) {
                    // Items are paired by id alone; Objects.equals also counts two null ids as the
                    // same item.
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };


    /**
     * Looks up the item views once by id and registers itself as the click and context-menu
     * listener for the whole item view.
     */
    public final class ChartViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnCreateContextMenuListener {

        public final ViewGroup root;
        public final ImageView thumb;
        public final ViewGroup titleContainer;
        public final TextView title;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;

        public ChartViewHolder(View itemView) {
            super(itemView);

            // Each lookup is cast directly; if the layout lacks an id, that field is null and the
            // first bind that touches it throws.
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
                // Ties this holder to MuvSavedFragment; any other listener type throws
                // ClassCastException here.
                MuvSavedFragment fragment = (MuvSavedFragment) listener;
                SavedPost saved;
                try {
                    // The item is read through the fragment's adapter field, not this adapter, so
                    // pos points at the tapped item only if both hold the same list; an exception
                    // is printed and treated as no item.
                    saved = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = null;
                }
                if (saved != null) {
                    // pendingState is stored before the branch, so it is already on the fragment
                    // when the interstitial path runs; the direct path passes the same value to
                    // openPost.
                    fragment.pendingState = MuvSavedFragment.buildArguments(saved);
                    // The object from fragment.c0() must be an AdActivity; when
                    // isInterstitialEnabled returns false, the post is opened right away.
                    if (((AdActivity) fragment.c0()).isInterstitialEnabled()) {
                        ((AdActivity) fragment.c0()).showInterstitialIfReady();
                    } else {
                        fragment.openPost(fragment.pendingState);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // The menu argument gets no items; the long-press instead builds a
                // PostActionsDialog from the arguments a tap would store, and pendingState is left
                // unchanged.
                int pos = c();
                MuvSavedFragment fragment = (MuvSavedFragment) listener;
                SavedPost saved;
                try {
                    saved = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = null;
                }
                if (saved != null) {
                    PostActionsDialog dialog = PostActionsDialog.newInstance(MuvSavedFragment.buildArguments(saved));
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    /**
     * Declares no methods; it only types the listener field, and the holder casts that field to
     * MuvSavedFragment to reach the list and its actions.
     */
    public interface ChartClickListener {
    }
}
