/*
 * Binds track-like post records from a differ into rows of the shared list-item layout, and on a
 * click opens the record, or on a long press opens a related-posts fragment. p creates a
 * TrackViewHolder over the inflated layout, onBindViewHolder fills it from the record at the
 * position, and getItemCount reads from the same differ. The holder's handlers cast the listener
 * to SearchFragment and read the record again from that fragment's adapter. A click stores a
 * Bundle on the fragment, then either shows an interstitial through the host AdActivity or opens
 * the post directly; a long press passes the bundle to a new RelatedPostHostFragment.
 */
package app.feed3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.valtatec.app.R;

import ads.AppUtils;
import ads.RemoteConfig;
import ads.TimeUtils;

import views.ViewInflater;

import app.model.PostRecordE;
import app.model2.BaseRecord;
import app.mav.RelatedPostHostFragment;
import app.mav.SearchFragment;
import app.webplayer.AdActivity;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class TrackAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    /**
     * Has no methods; the object passed in must be a SearchFragment, since the holder's handlers
     * cast it to that type.
     */
    public interface TrackActionListener
    {



    }

    /**
     * Gives the thumbnail size and the image-loading context during binding.
     */
    public final Context context;
    /**
     * A null listener turns both clicks and long presses into no-ops.
     */
    public final TrackActionListener listener;

    public TrackAdapter(Context context,TrackActionListener listener)
    {

        this.context = context;
        this.listener = listener;


    }


    /**
     * b compares only postId; a also compares the bound fields, so a row whose title or other
     * fields change under the same postId is rebound.
     */
    public static final DiffUtil.ItemCallback<PostRecordE> diffCallback =
            new DiffUtil.ItemCallback<PostRecordE>()
            {

                @Override
                public boolean a(PostRecordE oldItem, PostRecordE newItem)
                {
                    // timestamp goes through Objects.equals, so the two values are boxed and
                    // compared by value. A new field shown in the row must also be compared here,
                    // or a change in it under the same postId would count as no change and the row
                    // would not be rebound.
                    return Objects.equals(oldItem.postId, newItem.postId)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb)
                            && Objects.equals(oldItem.date, newItem.date)
                            && Objects.equals(oldItem.timestamp, newItem.timestamp)
                            && Objects.equals(oldItem.format, newItem.format)
                            && Objects.equals(oldItem.duration, newItem.duration)
                            && Objects.equals(oldItem.badge1, newItem.badge1)
                            && Objects.equals(oldItem.badge2, newItem.badge2)
                            && Objects.equals(oldItem.badge3, newItem.badge3);


                }

                @Override
                public boolean b(PostRecordE oldItem, PostRecordE newItem)
                {
                    // Two records with null postIds are treated as the same item.
                    return Objects.equals(oldItem.postId, newItem.postId);


                }
            };




    /**
     * The single source for both the bound items and getItemCount.
     */
    public final c_2<PostRecordE> differ =
            new c_2<>(this, diffCallback);


    /**
     * viewType plays no part; every row gets the same layout.
     */
    @Override
    public RecyclerView.ViewHolder p(
            RecyclerView parent,
            int viewType)
    {
        View v = ViewInflater.inflate(parent,R.layout.list_item_mav_post,parent,false);
        return new TrackViewHolder(v);
    }

    // -------------------- BIND --------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Read as a BaseRecord, so binding uses only that type's fields.
        BaseRecord item = differ.a(position);

        TrackViewHolder h = (TrackViewHolder) holder;

        // A null item leaves the holder's earlier contents in place; only a redraw is requested.
        if (item != null)
        {
            Context context = this.context;
            // If HTML parsing throws, the raw title is shown, markup included.
            try
            {
                h.titleView.setText(HtmlParser.getInstance().parse(item.title,"").toPlainText());

            }catch (Exception ex)
            {
                h.titleView.setText(item.title);
            }

            // Errors while sizing or loading the thumbnail are dropped so the rest of the row
            // still binds.
            try
            {
                int w = AppUtils.getThumbSize(this.context);

                // A null or empty thumb is replaced by a fixed URL. The same size w is passed
                // to both j and f.
                RequestBuilder<Drawable> rb = com.bumptech.glide.Glide.b(context)
                        .b(context)
                        .k(TextUtils.isEmpty(item.thumb)?"https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg":item.thumb)
                        .j(w)
                        .f(w);

                rb.y(h.thumbnail);
            }
            catch (Exception ex){}

            // The remote config flag decides whether the date view is shown at all; when it is
            // off, no date text is computed.
            if(RemoteConfig.isShowDateModules())
            {
                // The raw date is kept as a fallback for every failure path below.
                String dateText = item.date;

                try {
                    // 1️⃣ MASTER SOURCE: timestamp
                    if (item.timestamp != 0)
                    {
                        // The timestamp is in epoch milliseconds, matched against
                        // System.currentTimeMillis(). For example, one taken two days ago gives an
                        // abbreviated phrase meaning "2 days ago", worked out again only when the
                        // row is rebound.
                        CharSequence relative =
                                android.text.format.DateUtils.getRelativeTimeSpanString(
                                        item.timestamp,
                                        System.currentTimeMillis(),
                                        android.text.format.DateUtils.SECOND_IN_MILLIS,
                                        android.text.format.DateUtils.FORMAT_ABBREV_ALL
                                );
                        if (!TextUtils.isEmpty(relative))
                        {
                            dateText = relative.toString();
                        }

                    }
                    // 2️⃣ SECONDARY SOURCE: dateText
                    else
                    {
                        // Runs only when timestamp is 0. If this throws or returns empty, the raw
                        // item.date stays.
                        String pretty = TimeUtils.formatDate(item.date);
                        if (!TextUtils.isEmpty(pretty))
                        {
                            dateText = pretty;
                        }
                    }
                }
                catch (Exception ignored)
                {
                    // 3️⃣ LAST RESORT: raw dateText (already assigned)
                }

                // If item.date is null and nothing replaced it, the view gets null text.
                h.dateView.setText(dateText);
                h.dateView.setVisibility(View.VISIBLE);
            }
            else
            {
                h.dateView.setVisibility(View.GONE);
            }



            // format must not be null. Only audio or video, in any letter case, can show the play
            // button, and only if remote config allows it.
            if (item.format.equalsIgnoreCase("audio")||item.format.equalsIgnoreCase("video"))
            {
                // Visible only when both the format test and the remote flag pass; every other
                // case hides the button.
                h.playButton.setVisibility(RemoteConfig.isShowPlayButton()?View.VISIBLE:View.GONE);
            }
            else
                h.playButton.setVisibility(View.GONE);



            // Shown as it is when non-empty, hidden otherwise, so a reused holder does not keep an
            // old duration.
            if (!TextUtils.isEmpty(item.duration))
            {
                h.durationView.setText(item.duration);
                h.durationView.setVisibility(View.VISIBLE);
            }
            else {
                h.durationView.setVisibility(View.GONE);
            }

            // Each badge's visibility depends only on its own text.
            if(!TextUtils.isEmpty(item.badge1))
            {
                h.badge1.setText(item.badge1);
                h.badge1.setVisibility(View.VISIBLE);
            }
            else h.badge1.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(item.badge2))
            {
                h.badge2.setText(item.badge2);
                h.badge2.setVisibility(View.VISIBLE);
            }
            else h.badge2.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(item.badge3))
            {
                h.badge3.setText(item.badge3);
                h.badge3.setVisibility(View.VISIBLE);
            }
            else h.badge3.setVisibility(View.GONE);


        } else
        {
            // Redraw requests only; nothing from the previous bind is cleared.
            h.durationView.invalidate();
            h.thumbnail.invalidate();
            h.titleView.invalidate();
            h.dateView.invalidate();
            h.playButton.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    // -------------------- VIEW HOLDER --------------------

    public final class TrackViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {

        /**
         * Resolved once in the constructor and reused across binds of this holder.
         */
        public final ViewGroup root;
        public final ImageView thumbnail;
        public final ImageView playButton;
        public final TextView titleView;

        public final TextView dateView;

        public final TextView durationView;
        public final TextView badge1;
        public final TextView badge2;
        public final TextView badge3;


       /**
        * The row root is the target for both click and context-menu events.
        */
       public TrackViewHolder(View v)
        {

            super(v);

            root = v.findViewById(R.id.viewRoot);
            thumbnail = v.findViewById(R.id.thumb);
            playButton = v.findViewById(R.id.play_btn);
            titleView = v.findViewById(R.id.postTitle);
            dateView = v.findViewById(R.id.date);
            durationView = v.findViewById(R.id.duration);
            badge1 = v.findViewById(R.id.badge1);
            badge2 = v.findViewById(R.id.badge2);
            badge3 = v.findViewById(R.id.badge3);

            v.setOnClickListener(this);
            v.setOnCreateContextMenuListener(this);

        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                int position = c();
                // The record comes from the fragment's adapter differ, so the position must be
                // valid for that list. Any exception there is silently dropped and record stays
                // null.
                SearchFragment fragment = (SearchFragment) listener;
                PostRecordE record = null;

                try
                {
                    record = fragment.adapter.differ.a(position);
                }
                catch (Exception ex){}

                // The bundle is kept on the fragment before the branch, and the direct path opens
                // it from that field.
                fragment.pendingBundle = SearchFragment.toBundle(record);
                // The fragment's host, reached through c0(), must be an AdActivity for this cast;
                // the interstitial check runs on every click.
                if(((AdActivity)fragment.c0()).isInterstitialEnabled())
                {
                    ((AdActivity)fragment.c0()).showInterstitialIfReady();
                }
                else fragment.openPost(fragment.pendingBundle);


            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (listener != null)
            {
                // The record is looked up the same way as in onClick, and nothing is added to the
                // menu passed in.
                int position = c();
                SearchFragment fragment = (SearchFragment) listener;
                PostRecordE record = null;

                try
                {
                    record = fragment.adapter.differ.a(position);
                }
                catch (Exception ex){}

                // Only a record that was found opens the related-posts fragment; a failed lookup
                // does nothing.
                if(record!=null)
                {
                    Bundle data = SearchFragment.toBundle(record);

                    // A fresh RelatedPostHostFragment is built for each long press from the
                    // record's bundle and passed to t0 with the fragment's u() and its own y.
                    RelatedPostHostFragment h = RelatedPostHostFragment.newInstance(data);
                    h.t0(fragment.u(), h.y);
                }
            }
        }
    }
}
