/*
 * Binds playlist records into grid cells, each with a thumbnail, a title and up to three badges,
 * and routes taps and context-menu requests through a SavedMicFragment. The listener interface
 * declares nothing, and both holder callbacks cast the listener to that fragment. They read the
 * record through the fragment's adapter field rather than through this adapter. A tap stores the
 * record as a bundle in the fragment's pendingBundle and then either shows an interstitial or
 * opens the post at once; a context-menu request opens a TelraLixFragment for the record.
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.m_2;
import com.valtatec.app.R;

import ads.AppUtils;
import views.ViewInflater;
import html.HtmlParser;
import app.webplayer.AdActivity;
import model.PlaylistRecord;
import app.model2.BaseRecord;
import app.mic.TelraLixFragment;
import app.mic.SavedMicFragment;

import java.util.Objects;

public final class TelraLixGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final TelraLixGridListener listener;

    /**
     * Declares no methods. Any non-null listener must be a SavedMicFragment, because both holder
     * callbacks cast to it and any other type throws ClassCastException.
     */
    public interface TelraLixGridListener {
    }

    public TelraLixGridAdapter2(Context context, TelraLixGridListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The two overrides differ: a compares label, title and content, while b compares label alone.
     * Two records both labelled X but titled A and B pass b and fail a. Any item that is not a
     * PlaylistRecord throws ClassCastException.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return Objects.equals(((PlaylistRecord) oldItem).label, ((PlaylistRecord) newItem).label) &&
                    Objects.equals(((PlaylistRecord) oldItem).title, ((PlaylistRecord) newItem).title) &&
                    Objects.equals(((PlaylistRecord) oldItem).content, ((PlaylistRecord) newItem).content)
                    ;
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return Objects.equals(((PlaylistRecord) oldItem).label, ((PlaylistRecord) newItem).label);
        }
    };

    /**
     * Built from this adapter and diffCallback; onBindViewHolder and getItemCount both read from
     * it.
     */
    public final s3.c_2<PlaylistRecord> differ = new s3.c_2<>(this, diffCallback);

    /**
     * The lookups expect the grid layout to define viewRoot, telraLixThumb, telraLixTitle and
     * badge1 to badge3; binding uses all of them except root without null checks.
     */
    public final class TelraLixGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView title;
        public final ImageView thumb;
        public final ViewGroup root;
        public final TextView badgeOne, badgeTwo, badgeThree;

        public TelraLixGridViewHolder(View view)
        {
            super(view);
            root = view.findViewById(R.id.viewRoot);
            thumb = view.findViewById(R.id.telraLixThumb);
            title = view.findViewById(R.id.telraLixTitle);
            badgeOne = view.findViewById(R.id.badge1);
            badgeTwo = view.findViewById(R.id.badge2);
            badgeThree = view.findViewById(R.id.badge3);

            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if(listener != null)
            {
                // The record is looked up through fragment.adapter with this holder's c() value,
                // so that field must hold the adapter this cell belongs to. Any exception in the
                // lookup is printed, and the tap then does nothing.
                int position = c();
                SavedMicFragment fragment = (SavedMicFragment)listener;
                PlaylistRecord post;
                try {
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    post = null;
                    e.printStackTrace();
                }
                if (post != null) {
                    // pendingBundle is written before the branch, so on the interstitial path the
                    // record is still kept in the fragment even though openPost is not called
                    // here.
                    fragment.pendingBundle = SavedMicFragment.toBundle(post);

                    // Casts the result of fragment.c0() to AdActivity; a host of any other type
                    // throws ClassCastException.
                    if (( (AdActivity) fragment.c0()).isInterstitialEnabled()) {
                        ((AdActivity) fragment.c0()).showInterstitialIfReady();
                    } else {
                        fragment.openPost(fragment.pendingBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            if(listener != null)
            {
                // The lookup matches onClick and fails the same way, doing nothing; the passed
                // ContextMenu is never filled.
                int position = c();
                SavedMicFragment fragment = (SavedMicFragment)listener;
                PlaylistRecord post;
                try {
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    post = null;
                    e.printStackTrace();
                }
                if (post != null) {
                    // The new TelraLixFragment is built from the same bundle form a tap stores,
                    // then passed to t0 together with fragment.u() and its own y field.
                    TelraLixFragment mSheet = TelraLixFragment.newInstance(SavedMicFragment.toBundle(post));
                    mSheet.t0(fragment.u(), mSheet.y);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BaseRecord telraLixGrid = differ.a(position);
        Context ctx = context;

        final TelraLixGridViewHolder bg = (TelraLixGridViewHolder) holder;
        final TextView title = bg.title;
        final ImageView img = bg.thumb;

        // The image is requested before the title; each step catches its own exceptions, so a
        // failure in one does not stop the other.
        if (telraLixGrid != null)
        {
            try
            {
                int size = AppUtils.getPlaceholderRes(context);
                // Load the thumbnail, or a placeholder URL when the post has none
                ((m_2) ((m_2) com.bumptech.glide.b_2.b(ctx).b(ctx)
                        .k(!TextUtils.isEmpty(telraLixGrid.thumb) ? telraLixGrid.thumb : "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg").j(size))
                        .f(size)).y(img);
            } catch (Exception ignore) {}
            // Only the HTML parse is tried here, with no styled title and no line cap; on any
            // exception the raw title is shown.
            try {
                title.setText(HtmlParser.getInstance().parse(telraLixGrid.title, "").text());
            } catch(Exception e) { title.setText(telraLixGrid.title); }
            // Each badge is either filled and shown or hidden with GONE, because a reused holder
            // would otherwise keep a badge from its previous record.
            if (!TextUtils.isEmpty(telraLixGrid.badge1)) {
                bg.badgeOne.setText(telraLixGrid.badge1);
                bg.badgeOne.setVisibility(View.VISIBLE);
            } else {
                bg.badgeOne.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(telraLixGrid.badge2)) {
                bg.badgeTwo.setText(telraLixGrid.badge2);
                bg.badgeTwo.setVisibility(View.VISIBLE);
            } else {
                bg.badgeTwo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(telraLixGrid.badge3)) {
                bg.badgeThree.setText(telraLixGrid.badge3);
                bg.badgeThree.setVisibility(View.VISIBLE);
            } else {
                bg.badgeThree.setVisibility(View.GONE);
            }
        } else
        {
            // With no record only the thumbnail is invalidated; the title and badges keep what
            // this holder last showed.
            img.invalidate();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same item layout as TelraLixGridFragmentAdapter.
        View view = ViewInflater.inflate(parent, R.layout.list_item_mic_post_grid, parent, false);

        // viewType is ignored, so every cell uses the shared grid layout.
        return new TelraLixGridViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }
}
