/*
 * Shows MuvPost2 records in a grid whose listener is a MuvRecentFragment. p inflates the grid item
 * layout into a VideoViewHolder. o binds the title, thumbnail and three badges from the record
 * that differ holds for the position, and f returns differ.b(). The holder casts the listener to
 * MuvRecentFragment and reads the item again through that fragment's adapter. A tap stores
 * arguments in pendingState and then either calls MyMainActivity.showInterstitial or opens the
 * post; a long-press builds a PostActionsDialog from the same arguments.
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

import app.related.MuvRecentFragment;
import related.PostActionsDialog;

import posts.MuvPost2;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class VideoGridAdapter extends RecyclerView.e_2<RecyclerView.c0> {
    /**
     * Used for the title preference lookup and passed twice into the image request chain.
     */
    public final Context context;
    /**
     * When non-null it must be a MuvRecentFragment, because both holder handlers cast it; null
     * disables taps and long-presses.
     */
    public final VideoClickListener listener;
    /**
     * Built with this adapter and the static diffCallback; o reads records from it and f returns
     * its b() result.
     */
    public final c_2<MuvPost2> differ = new c_2<>(this, diffCallback);

    public VideoGridAdapter(Context context, VideoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VideoViewHolder p(RecyclerView parent, int viewType) {
        // viewType is ignored, so every row uses list_item_muv_post_grid and a VideoViewHolder.
        View view = ViewInflater.inflate(parent, R.layout.list_item_muv_post_grid, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void o(RecyclerView.c0 holder, int position) {
        // Typed as BaseRecord, so binding reads only the title, thumb and badge fields declared
        // there.
        BaseRecord video = differ.a(position);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        ImageView videoThumb = viewHolder.thumb;
        if (video != null) {
            TextView muvTitle1 = viewHolder.title;
            // The condition reduces to the preference check: remote true with preference false
            // gives (true && false) || false = false, and preference true gives true whatever the
            // remote flag returns.
            if ((RemoteConfig.isShowMuvTitle() && AppPreferences.isShowMuvTitle(this.context))
                    || AppPreferences.isShowMuvTitle(this.context)) {
                // If HTML parsing throws, the raw title is shown with its markup unparsed.
                try {
                    String muvTitle = HtmlParser.getInstance().parseHtml(video.title, "")
                            .toPlainText();
                    muvTitle1.setText(muvTitle);
                } catch (Exception e) {
                    muvTitle1.setText(video.title);
                }
                // Only ever set to VISIBLE here, so when the check fails the visibility comes from
                // the layout or an earlier bind of this holder.
                viewHolder.titleContainer.setVisibility(View.VISIBLE);
            }
            try {
                // Stands in when thumb is null or empty, so the request is never given an empty
                // address.
                String placeholde = "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg";
                // The chain takes the context twice, the chosen address, the night placeholder
                // color twice and finally videoThumb; exceptions are swallowed and the view keeps
                // its previous image.
                com.bumptech.glide.b_2.b(this.context)
                        .b(this.context)
                        .k(TextUtils.isEmpty(video.thumb) ? placeholde : video.thumb)
                        .j(R.color.muv_image_placeholder_night)
                        .f(R.color.muv_image_placeholder_night)
                        .y(videoThumb);

            } catch (Exception ignored) {
            }

            // Each badge is shown with its text or set to GONE, so a recycled holder never keeps a
            // stale badge; TextUtils.isEmpty treats null and "" alike.
            if (!TextUtils.isEmpty(video.badge1)) {
                viewHolder.badge1.setText(video.badge1);
                viewHolder.badge1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(video.badge2)) {
                viewHolder.badge2.setText(video.badge2);
                viewHolder.badge2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(video.badge3)) {
                viewHolder.badge3.setText(video.badge3);
                viewHolder.badge3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge3.setVisibility(View.GONE);
            }
        } else {
            // A null record only invalidates the thumbnail; text and badges from an earlier bind
            // stay.
            videoThumb.invalidate();
        }
    }

    @Override
    public int f() {
        return differ.b();
    }

    /**
     * Method a compares id, title and thumb. A change in badges alone is not seen by this
     * check.
     */
    public static final p_2.e_2<MuvPost2> diffCallback =
            new p_2.e_2<MuvPost2>() {
                @Override
                public boolean a(MuvPost2 oldItem, MuvPost2 newItem) {
                    return Objects.equals(oldItem.id, newItem.id)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb);
                }

                @Override
                public boolean b(MuvPost2 oldItem, MuvPost2 newItem) {
                    // Pairing is by id alone; Objects.equals counts two null ids as the same item.
                    return Objects.equals(oldItem.id, newItem.id);
                }
            };


    /**
     * Looks up the item views once by id and registers itself for clicks and context-menu creation
     * on the whole item view.
     */
    public final class VideoViewHolder extends RecyclerView.c0 implements View.OnClickListener, View.OnCreateContextMenuListener {

        public final ViewGroup root;
        public final ImageView thumb;
        public final ViewGroup titleContainer;
        public final TextView title;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;

        public VideoViewHolder(View itemView) {
            super(itemView);

            // Each lookup is cast directly; a missing id leaves that field null and the first bind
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

                // Ties this holder to MuvRecentFragment; any other listener type throws
                // ClassCastException here.
                MuvRecentFragment fragment = (MuvRecentFragment) listener;
                MuvPost2 video;
                try {
                    // Reads through the fragment's adapter field, not this adapter; an exception
                    // is printed and treated as no item, so the tap does nothing.
                    video = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                    video = null;
                }
                if (video != null) {
                    // buildArguments takes a model.MuvPost2, so the posts.MuvPost2 from the list
                    // is cast to that type; pendingState is set before the branch, so the
                    // interstitial path finds it already stored.
                    fragment.pendingState = MuvRecentFragment.buildArguments((model.MuvPost2) video);
                    // fragment.c0() must be a MyMainActivity; when isInterstitialReady returns
                    // false, openPost receives the stored pendingState directly.
                    if (((MyMainActivity) fragment.c0()).isInterstitialReady()) {
                        ((MyMainActivity) fragment.c0()).showInterstitial(fragment.c0());
                    } else {
                        fragment.openPost(fragment.pendingState);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                // The menu argument gets no items; a PostActionsDialog is built from the same
                // arguments a tap would store, and pendingState is left unchanged.
                int pos = c();
                MuvRecentFragment fragment = (MuvRecentFragment) listener;
                MuvPost2 video;
                try {
                    video = fragment.adapter.differ.a(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                    video = null;
                }
                if (video != null) {
                    PostActionsDialog dialog = PostActionsDialog.newInstance(MuvRecentFragment.buildArguments((model.MuvPost2) video));
                    dialog.t0(fragment.u(), dialog.y);
                }
            }
        }
    }

    /**
     * Declares no methods; the holder casts this listener to MuvRecentFragment to reach the list
     * and its actions.
     */
    public interface VideoClickListener {
    }
}
