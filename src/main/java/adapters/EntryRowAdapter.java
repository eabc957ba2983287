/*
 * Supplies the shared binding for entry lists. Subclasses pick a layout and decide what a tap
 * does, while this class inflates rows, fills the title, date and thumbnail, and wires the click
 * and long-press handlers. Rows come from a c_2 built over DIFF, and submitList passes new lists
 * to it. getItemCount and binding read that same object, so the rows change only through
 * submitList. A null item gives a blanked row.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtatec.app.R;

import app.data.entries.ExtendedRecord;
import s3.c_2;
import s3.f0_2;

/**
 * Binds paged feed entries into an entry row layout (viewRoot, thumb, postTitle, date). A tap
 * reports the row's position through onRowClick, a long press through onRowLongClick.
 */
public abstract class EntryRowAdapter extends RecyclerView.Adapter<EntryRowAdapter.EntryHolder> {

    /**
     * b compares ids only. a also compares the unread flag and the title, so a change in any other
     * field, such as the thumbnail, is noticed by neither.
     */
    public static final DiffUtil.ItemCallback<ExtendedRecord> DIFF = new DiffUtil.ItemCallback<ExtendedRecord>() {
        @Override
        public boolean b(@NonNull ExtendedRecord oldItem, @NonNull ExtendedRecord newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean a(@NonNull ExtendedRecord oldItem, @NonNull ExtendedRecord newItem) {
            return oldItem.id == newItem.id && oldItem.isUnread == newItem.isUnread
                    && TextUtils.equals(oldItem.title, newItem.title);
        }
    };

    public final Context context;
    public final int layoutId;
    /** The paged list shown; source is the same differ under the name EntryListFragment reads. */
    public final c_2<ExtendedRecord> differ;
    public final c_2<ExtendedRecord> source;

    protected EntryRowAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.differ = new c_2<>(this, DIFF);
        this.source = differ;
    }

    public void submitList(f0_2<ExtendedRecord> list) {
        differ.submitList(list);
    }

    protected abstract void onRowClick(int position);

    protected void onRowLongClick(int position) {
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @NonNull
    @Override
    public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
        // Null for a row whose entry is not loaded yet. All three views are cleared so a recycled
        // row shows no data from an earlier entry.
        ExtendedRecord entry = differ.getItem(position);
        if (entry == null) {
            holder.title.setText("");
            holder.date.setText("");
            holder.thumb.setImageDrawable(null);
            return;
        }
        holder.title.setText(entry.title);
        // Unread entries keep the full colour; read ones are dimmed.
        holder.title.setAlpha(entry.isUnread == 1 ? 1f : 0.6f);
        holder.date.setText(dateText(entry));
        if (!TextUtils.isEmpty(entry.thumbUrl)) {
            // Made visible again for a recycled row. The empty-URL branch clears the image but
            // leaves its visibility as it is.
            holder.thumb.setVisibility(View.VISIBLE);
            Glide.with(context).k(entry.thumbUrl).into(holder.thumb);
        } else {
            holder.thumb.setImageDrawable(null);
        }
        // Positions are read when the event happens. A subclass receives NO_POSITION (-1) when the
        // row has gone and has to range-check, as EntryAdapter2 does.
        holder.itemView.setOnClickListener(v -> onRowClick(holder.getBindingAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            onRowLongClick(holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    /** The feed title and the time since the entry was published, or the stored date text. */
    public static String dateText(ExtendedRecord entry) {
        // A positive dateMillis wins: one from an hour ago gives "1 hour ago". Zero or less falls
        // back to the stored date text.
        String when = entry.dateMillis > 0
                ? DateUtils.getRelativeTimeSpanString(entry.dateMillis).toString() : entry.date;
        if (TextUtils.isEmpty(entry.feedTitle)) {
            return when;
        }
        // With feed "News" and when "2 hours ago" the result is "News · 2 hours ago". An empty
        // when leaves just the feed title, and an empty feed title leaves just when.
        return TextUtils.isEmpty(when) ? entry.feedTitle : entry.feedTitle + " · " + when;
    }

    public static class EntryHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final ImageView thumb;

        public EntryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.postTitle);
            date = itemView.findViewById(R.id.date);
            thumb = itemView.findViewById(R.id.thumb);
        }
    }
}
