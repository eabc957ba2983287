/*
 * Shows a plain list of related entries in the large entry row layout and turns a tap into a
 * single-layout launch of the entry reader. The caller owns the list: it assigns the public field
 * and then calls refresh, which redraws every row because no diff is computed. Binding reuses
 * EntryRowAdapter's holder and date text. A tap looks the entry up again by its current adapter
 * position before building the reader's bundle.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

import java.util.List;

import adapters.EntryRowAdapter;
import app.data.entries.ExtendedRecord;

/**
 * The "recommended" entries under an article. The reader sets entries and calls refresh(); a tap
 * opens the entry in the single-entry reader.
 */
public class RelatedEntriesAdapter extends RecyclerView.Adapter<EntryRowAdapter.EntryHolder> {

    /** The screen that shows the related entries; it starts the reader for a tapped one. */
    public interface RelatedEntryClickListener {
    }

    /**
     * Loads thumbnails, and starts the reader when the listener is not a fragment attached to an
     * activity.
     */
    public final Context context;
    public final RelatedEntryClickListener listener;
    /**
     * Assigned from outside. Null means no rows, and a new list shows only after refresh.
     */
    public List<ExtendedRecord> entries;

    public RelatedEntriesAdapter(Context context, RelatedEntryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries != null ? entries.size() : 0;
    }

    @NonNull
    @Override
    public EntryRowAdapter.EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_entry_large, parent, false);
        return new EntryRowAdapter.EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryRowAdapter.EntryHolder holder, int position) {
        // entries is non-null here, because getItemCount reports zero rows while it is null.
        ExtendedRecord entry = entries.get(position);
        holder.title.setText(entry.title);
        holder.date.setText(EntryRowAdapter.dateText(entry));
        if (!TextUtils.isEmpty(entry.thumbUrl)) {
            Glide.with(context).k(entry.thumbUrl).into(holder.thumb);
        } else {
            // Clears any image a recycled row still shows from an earlier entry.
            holder.thumb.setImageDrawable(null);
        }
        // The position is read at tap time, not captured at bind time, so a row that has moved
        // still opens its current entry. open rejects NO_POSITION (-1) and out-of-range values.
        holder.itemView.setOnClickListener(v -> open(holder.getBindingAdapterPosition()));
    }

    private void open(int position) {
        if (entries == null || position < 0 || position >= entries.size()) {
            return;
        }
        ExtendedRecord entry = entries.get(position);
        Bundle bundle = new Bundle();
        // Always 0 here, unlike EntryAdapter2, which passes on the position from its list's
        // arguments.
        bundle.putInt("position", 0);
        bundle.putInt("entry_id", entry.id);
        bundle.putInt("feed_id", entry.feedId);
        bundle.putString("feed_title", entry.feedTitle);
        bundle.putString("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("b_url", entry.url);
        Intent intent = new Intent(context, EntryDetailActivity.class);
        intent.putExtra("is_single_layout", true);
        intent.putExtra("i_bundle", bundle);
        // Starting from the attached fragment keeps the launch within its activity. Otherwise the
        // context may not be an activity, and starting from a non-activity context needs NEW_TASK.
        if (listener instanceof Fragment && ((Fragment) listener).getActivity() != null) {
            ((Fragment) listener).startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
