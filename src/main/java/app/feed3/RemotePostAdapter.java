/*
 * Binds post records held by a differ into rows of the shared list-item layout, and on a click
 * opens the post, or on a long press opens a related-posts fragment. p inflates the layout into a
 * PostViewHolder, onBindViewHolder fills title, thumbnail, date, play button, duration and badges
 * from the record at the position, and getItemCount reads from the same differ. Click handling
 * does not go through the listener interface: both handlers cast the listener to SavedMavFragment
 * and read the record again from that fragment's own adapter. Clicks turn the record into a Bundle
 * stored on the fragment, then either ask the host AdActivity to show an interstitial or open the
 * post straight away.
 */
package app.feed3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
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

import app.model.PostRecordD;
import app.model2.BaseRecord;
import app.mav.RelatedPostHostFragment;
import app.mav.SavedMavFragment;
import app.webplayer.AdActivity;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class RemotePostAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    /**
     * Declares no methods; the instance passed in must be a SavedMavFragment, because the holder
     * casts it to that type on every click and long press.
     */
    public interface PostActionListener
    {



    }





    /**
     * Used while binding for the thumbnail size and image loading; click handling uses the
     * fragment's own context instead.
     */
    public final Context context;
    /**
     * When null, clicks and long presses do nothing.
     */
    public final PostActionListener listener;

    public RemotePostAdapter(Context context,PostActionListener listener)
    {

        this.context = context;
        this.listener = listener;


    }


    public static final DiffUtil.ItemCallback<PostRecordD> diffCallback =
            new DiffUtil.ItemCallback<PostRecordD>()
            {

                // Only postId, title and contentVersion are compared. A change to thumb, date,
                // format, duration or any badge is treated as new content only if contentVersion
                // changes with it.
                @Override
                public boolean a(PostRecordD oldItem, PostRecordD newItem)
                {
                    return Objects.equals(oldItem.postId, newItem.postId) &&
                            Objects.equals(oldItem.title,newItem.title)&&
                            Objects.equals(oldItem.contentVersion,newItem.contentVersion);


                }

                @Override
                public boolean b(PostRecordD oldItem, PostRecordD newItem)
                {
                    // Identity is postId alone; two null ids count as equal under Objects.equals.
                    return Objects.equals(oldItem.postId, newItem.postId);


                }
            };




    /**
     * Both the item count and the item read at each bind come from this differ.
     */
    public final c_2<PostRecordD> differ =
            new c_2<>(this, diffCallback);


    /**
     * viewType is ignored; every row uses the same layout and holder type.
     */
    @Override
    public RecyclerView.ViewHolder p(
            RecyclerView parent,
            int viewType)
    {
        View v = ViewInflater.inflate(parent,R.layout.list_item_mav_post,parent,false);
        return new PostViewHolder(v);
    }

    // -------------------- BIND --------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Read through the BaseRecord type, so only fields declared there are bound.
        BaseRecord item = differ.a(position);

        PostViewHolder h = (PostViewHolder) holder;

        // When null, the views keep their previous contents; the else branch only requests a
        // redraw.
        if (item != null)
        {
            Context context = this.context;
            // On a parse failure the raw title, markup included, is shown instead.
            try
            {
                h.titleView.setText(HtmlParser.getInstance().parse(item.title,"").toPlainText());

            }catch (Exception ex)
            {
                h.titleView.setText(item.title);
            }

            // Any exception from getting the size or starting the load is swallowed, so the rest
            // of the row still binds.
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

            // When remote config turns date modules off, the date view is hidden and no date text
            // is computed.
            if(RemoteConfig.isShowDateModules())
            {

                // Raw date is the fallback if the chosen source gives nothing or throws.
                String dateText = item.date;

                try {
                    // 1️⃣ MASTER SOURCE: timestamp
                    if (item.timestamp != 0)
                    {
                        // timestamp is taken as epoch milliseconds and measured against the
                        // current time at bind time. For example, a value ten minutes in the past
                        // gives an abbreviated phrase meaning "10 min. ago".
                        CharSequence relative =
                                DateUtils.getRelativeTimeSpanString(
                                        item.timestamp,
                                        System.currentTimeMillis(),
                                        DateUtils.SECOND_IN_MILLIS,
                                        DateUtils.FORMAT_ABBREV_ALL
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
                h.playButton.setVisibility(RemoteConfig.isShowPlayButton()?View.VISIBLE:View.GONE);
            }
            else
            h.playButton.setVisibility(View.GONE);



            // An empty or null duration hides the view; otherwise the text is shown as it is.
            if (!TextUtils.isEmpty(item.duration))
            {
                h.durationView.setText(item.duration);
                h.durationView.setVisibility(View.VISIBLE);
            }
            else {
                h.durationView.setVisibility(View.GONE);
            }


            // The three badges are independent; each is shown only when its own text is non-empty.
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
            // Only a redraw is requested; earlier text, image and visibility stay on the reused
            // holder.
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

    public final class PostViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {

        /**
         * Views are looked up once per holder and reused on every bind.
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
        * The row root receives both the click and the context-menu events.
        */
       public PostViewHolder(View v)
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
                // The record is read from the fragment's adapter differ, not from this adapter, so
                // the position must index that list. If the lookup throws, the trace is printed,
                // record stays null and the click does nothing.
                SavedMavFragment fragment = (SavedMavFragment) listener;
                PostRecordD record = null;

                try
                {
                    record = fragment.adapter.differ.a(position);
                }
                catch (Exception ex)
                {ex.printStackTrace();}

                if(record!=null)
                {
                    // The bundle is stored on the fragment before the branch; the direct path
                    // passes that same stored field to openPost.
                    fragment.pendingBundle = SavedMavFragment.toBundle(record);
                    // The fragment's host, reached through c0(), must be an AdActivity for this
                    // cast. The choice between the interstitial and a direct open is made on every
                    // click.
                    if(((AdActivity)fragment.c0()).isInterstitialEnabled())
                    {
                        ((AdActivity)fragment.c0()).showInterstitialIfReady();
                    }
                    else fragment.openPost(fragment.pendingBundle);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (listener != null)
            {
                // The record is read as in onClick; no menu items are added to the menu passed in.
                int position = c();
                SavedMavFragment fragment = (SavedMavFragment) listener;
                PostRecordD record = null;

                try
                {
                    record = fragment.adapter.differ.a(position);
                }
                catch (Exception ex)
                {ex.printStackTrace();}

                if(record!=null)
                {
                    // Built by the same toBundle used for a click, so a long press and a click
                    // describe the record in the same form.
                    Bundle data = SavedMavFragment.toBundle(record);


                    // A new RelatedPostHostFragment is created on each long press, given the
                    // record's bundle, and handed to t0 with the fragment's u() and its own y.
                    RelatedPostHostFragment h = RelatedPostHostFragment.newInstance(data);
                    h.t0(fragment.u(), h.y);
                }
            }
        }
    }
}
