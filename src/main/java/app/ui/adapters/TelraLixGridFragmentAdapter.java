/*
 * Binds tag records into grid cells, each with a thumbnail, a title and up to three badges, and
 * routes taps and context-menu requests through a TelraLixSearchFragment. Each holder turns the
 * record it finds into a bundle with TelraLixSearchFragment.toBundle. A tap keeps that bundle in
 * pendingBundle and then either runs the interstitial path or opens the post; a context-menu
 * request opens a TelraLixFragment. Binding and the item count both read from differ, which is
 * built from this adapter and diffCallback.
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
import model.TagRecord;
import app.model2.BaseRecord;
import app.mic.TelraLixFragment;
import app.mic.TelraLixSearchFragment;

import java.util.Objects;

/**
 * Grid of TagRecord items for TelraLixSearchFragment. The listener must be that fragment, and
 * clicked records are read back from its adapter.
 */
public final class TelraLixGridFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only during binding, for the placeholder lookup and the image request; the holders
     * never touch it.
     */
    public final Context context;
    public final TelraLixGridFragmentListener listener;

    /**
     * Declares no methods. The holders cast the listener straight to TelraLixSearchFragment.
     */
    public interface TelraLixGridFragmentListener {
    }

    public TelraLixGridFragmentAdapter(Context context, TelraLixGridFragmentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both overrides compare label alone, so a TagRecord whose title or thumb changes while its
     * label stays the same passes both checks. Any item that is not a TagRecord throws
     * ClassCastException.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return Objects.equals(((TagRecord) oldItem).label, ((TagRecord) newItem).label);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return Objects.equals(((TagRecord) oldItem).label, ((TagRecord) newItem).label);
        }
    };

    /**
     * Built from this adapter and diffCallback; onBindViewHolder and getItemCount both read from
     * it.
     */
    public final s3.c_2<TagRecord> differ = new s3.c_2<>(this, diffCallback);

    /** Rows have no stable ids; the differ tells them apart by content. */
    public final void setup() {
        // RecyclerView throws IllegalStateException if stable ids are changed while the adapter
        // has registered observers, so this must run before the adapter is attached to a list.
        setHasStableIds(false);
    }

    /**
     * The lookups expect the grid layout to define viewRoot, telraLixThumb, telraLixTitle and
     * badge1 to badge3; binding uses all of them except root without null checks.
     */
    public final class TelraLixGridFragmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public final TextView title;
        public final ImageView thumb;
        public final ViewGroup root;
        public final TextView badgeOne, badgeTwo, badgeThree;

        public TelraLixGridFragmentViewHolder(View view)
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
            // A null listener turns taps into no-ops instead of failing.
            if(listener != null)
            {
                int position = c();
                // Any listener other than a TelraLixSearchFragment causes a ClassCastException
                // here.
                TelraLixSearchFragment fragment = (TelraLixSearchFragment)listener;
                TagRecord post;
                try {
                    // The lookup goes through fragment.adapter with this holder's c() value, so
                    // that field must hold the adapter this cell belongs to. Any exception is
                    // printed and leaves post null, so the tap does nothing.
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    post = null;
                    e.printStackTrace();
                }
                if (post != null) {
                    // The bundle is stored before the branch, so on the interstitial path the
                    // record stays in the fragment even though openPost is not called here.
                    fragment.pendingBundle = TelraLixSearchFragment.toBundle(post);

                    // Casts the result of fragment.c0() to AdActivity; a host of any other type
                    // throws ClassCastException.
                    if (((AdActivity)fragment.c0()).isInterstitialEnabled()) {
                        ((AdActivity)fragment.c0()).showInterstitialIfReady();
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
                TelraLixSearchFragment fragment = (TelraLixSearchFragment)listener;
                TagRecord post;
                try {
                    post = fragment.adapter.differ.a(position);
                } catch (Exception e) {
                    post = null;
                    e.printStackTrace();
                }
                if (post != null) {
                    // The new TelraLixFragment is built from the same bundle form a tap stores,
                    // then passed to t0 together with fragment.u() and its own y field.
                    TelraLixFragment mSheet = TelraLixFragment.newInstance(TelraLixSearchFragment.toBundle(post));
                    mSheet.t0(fragment.u(), mSheet.y);
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BaseRecord telraLixGrid = differ.a(position);
        Context ctx = context;

        final TelraLixGridFragmentViewHolder bg = (TelraLixGridFragmentViewHolder) holder;
        final TextView title = bg.title;
        final ImageView img = bg.thumb;

        // The image is requested before the title; each step catches its own exceptions, so a
        // failed image load still lets the title and badges bind.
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
        // Uses the same layout as TelraLixGridAdapter2.
        View view = ViewInflater.inflate(parent, R.layout.list_item_mic_post_grid, parent, false);

        // viewType is ignored, so every cell uses the one grid layout.
        return new TelraLixGridFragmentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same differ that onBindViewHolder and the fragment's lookups
        // read, so positions below this count are the ones bound.
        return differ.b();
    }
}
