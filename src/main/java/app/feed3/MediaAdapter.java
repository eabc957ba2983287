/*
 * Binds post records held by a differ into rows of one shared list-item layout, and passes row
 * clicks and context-menu requests to a listener by position. p inflates the layout and wraps it
 * in a MediaViewHolder, which looks up its child views once and registers itself as the row's
 * click and context-menu handler. onBindViewHolder fills those views from the record at the
 * position, and getItemCount reads the count from the same differ. The static diffCallback gives
 * that differ its rules for item identity and content. Each optional part of a row (date, play
 * button, duration, three badges) is set to shown or hidden on every bind, so a reused holder
 * never keeps a previous row's visibility.
 */
package app.feed3;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import app.model.PostRecordC;
import app.model2.BaseRecord;

import html.HtmlParser;

import java.util.Objects;

import s3.c_2;

public final class MediaAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


    /**
     * Both callbacks get only the row position; the adapter does not look up the record for them.
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position);
        void onItemContextMenu(int position);
    }

    /**
     * Used during binding for the thumbnail size and as the image-loading context.
     */
    public final Context context;
    /**
     * May be null; clicks and context-menu requests are then ignored.
     */
    public final OnItemClickListener listener;

    public MediaAdapter(Context context, OnItemClickListener listener)
    {

        this.context = context;
        this.listener = listener;


    }


    /**
     * Items match by postId (b), and their contents (a) match only when the bound fields are also
     * equal.
     */
    public static final DiffUtil.ItemCallback<PostRecordC> diffCallback =
            new DiffUtil.ItemCallback<PostRecordC>()
            {

                // If a field shown in the row is added to onBindViewHolder, it must be added here
                // too, or a record whose new field changed under the same postId would count as
                // unchanged and would not be rebound. timestamp is a primitive and is compared
                // with ==.
                @Override
                public boolean a(PostRecordC oldItem, PostRecordC newItem)
                {
                    return Objects.equals(oldItem.postId, newItem.postId)
                            && Objects.equals(oldItem.title, newItem.title)
                            && Objects.equals(oldItem.thumb, newItem.thumb)
                            && Objects.equals(oldItem.date, newItem.date)
                            && oldItem.timestamp == newItem.timestamp
                            && Objects.equals(oldItem.format, newItem.format)
                            && Objects.equals(oldItem.duration, newItem.duration)
                            && Objects.equals(oldItem.badge1, newItem.badge1)
                            && Objects.equals(oldItem.badge2, newItem.badge2)
                            && Objects.equals(oldItem.badge3, newItem.badge3);


                }

                // Objects.equals treats two null postIds as equal, so two records that both lack
                // an id count as the same item.
                @Override
                public boolean b(PostRecordC oldItem, PostRecordC newItem)
                {
                    return Objects.equals(oldItem.postId, newItem.postId);


                }
            };




    /**
     * Built with this adapter and diffCallback; both the bound item and the item count are read
     * from it.
     */
    public final c_2<PostRecordC> differ =
            new c_2<>(this, diffCallback);


    /**
     * viewType is ignored, so every row inflates the same layout and gets the same holder type.
     */
    @Override
    public RecyclerView.ViewHolder p(
            RecyclerView parent,
            int viewType)
    {
        View v = ViewInflater.inflate(parent,R.layout.list_item_mav_post,parent,false);
        return new MediaViewHolder(v);
    }

    // -------------------- BIND --------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The item is read through the BaseRecord type, so binding uses only the fields declared
        // there.
        BaseRecord item = differ.a(position);

        MediaViewHolder h = (MediaViewHolder) holder;

        // On null, none of the text, image or visibility is reset; the else branch only requests a
        // redraw.
        if (item != null)
        {
            Context context = this.context;
            // The title is parsed as HTML and shown as plain text; if parsing throws, the raw
            // title is shown with its markup.
            try
            {
                h.titleView.setText(HtmlParser.getInstance().parse(item.title,"").toPlainText());

            }catch (Exception ex)
            {
                h.titleView.setText(item.title);
            }

            // Any exception while building or starting the image load is swallowed, so a thumbnail
            // failure never stops the rest of the row from binding.
            try
            {
                // A single size w from AppUtils is used for both dimensions of the request.
                int w = AppUtils.getThumbSize(this.context);

                RequestBuilder<Drawable> rb = com.bumptech.glide.Glide.b(context)
                        .b(context)
                        .k(TextUtils.isEmpty(item.thumb)?"https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg":item.thumb)
                        .j(w)
                        .f(w);

                rb.y(h.thumbnail);
            }
            catch (Exception ex){}

            if(RemoteConfig.isShowDateModules())
            {
                // Starts as the raw date, so if the timestamp gives nothing, or if any step below
                // throws, the raw value is what gets shown.
                String dateText = item.date;

                try {
                    // 1️⃣ MASTER SOURCE: timestamp
                    if (item.timestamp != 0)
                    {
                        // timestamp is read as epoch milliseconds because it is compared with
                        // System.currentTimeMillis(); the phrase is worked out at bind time, so it
                        // only changes when the row is bound again. For example, a timestamp from
                        // three hours ago gives a short abbreviated phrase meaning "3 hours ago"
                        // in the device language.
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
                        // Runs only when timestamp is 0. If formatDate throws or returns empty,
                        // the raw item.date is shown.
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

                // If item.date is null and neither source replaced it, the view gets null text.
                h.dateView.setText(dateText);
                h.dateView.setVisibility(View.VISIBLE);
            }
            else
            {
                h.dateView.setVisibility(View.GONE);
            }

            // format must not be null because equalsIgnoreCase is called on it. Only audio or video,
            // in any letter case, can show the play button, and then only if remote config allows
            // it.
            if (item.format.equalsIgnoreCase("audio")||item.format.equalsIgnoreCase("video"))
            {
                h.playButton.setVisibility(RemoteConfig.isShowPlayButton()?View.VISIBLE:View.GONE);
            }
            else
                h.playButton.setVisibility(View.GONE);



            // A null or empty duration hides the view; otherwise the string is shown as it is,
            // with no formatting.
            if (!TextUtils.isEmpty(item.duration))
            {
                h.durationView.setText(item.duration);
                h.durationView.setVisibility(View.VISIBLE);
            }
            else {
                h.durationView.setVisibility(View.GONE);
            }

            // Each badge is handled on its own, so any mix of the three may be visible.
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
            // invalidate only asks for a redraw; the text, image and visibility from this holder's
            // last bind stay in place.
            h.durationView.invalidate();
            h.thumbnail.invalidate();
            h.titleView.invalidate();
            h.playButton.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the differ, the same source onBindViewHolder reads from.
        return differ.b();
    }

    // -------------------- VIEW HOLDER --------------------

    public final class MediaViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener
    {

        /**
         * View references are looked up once in the constructor and reused on every bind of this
         * holder.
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
        * The whole row view, not a single child, is the target for both click and context-menu
        * events.
        */
       public MediaViewHolder(View v)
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
                // The position from c() is forwarded unchanged; no range check is made here.
                int position = c();

                listener.onItemClick(position);
            }
        }

        /**
         * No menu items are added here; the only effect is to tell the listener which position was
         * pressed.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
        {
            if (listener != null)
            {
                int position = c();

                listener.onItemContextMenu(position);
            }
        }
    }
}
