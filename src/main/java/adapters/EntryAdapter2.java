/*
 * Builds the reader's bundle from a tapped grid row and hands it to the listener. The bundle
 * merges the list fragment's own arguments (position, category and feed) with the tapped entry's
 * fields. Once w has turned on stable ids, item ids come from entry ids, which lets RecyclerView
 * keep rows across list changes.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtatec.app.R;

import app.data.entries.ExtendedRecord;

/**
 * The compact entry rows of EntryListFragment2. A tap hands the listener the bundle the reader
 * opens with, made from the row and the list's arguments.
 */
public class EntryAdapter2 extends EntryRowAdapter {
    public final EntryAdapterListener listener;

    public EntryAdapter2(Context context, EntryAdapterListener listener) {
        super(context, R.layout.list_item_entry_grid);
        this.listener = listener;
    }

    /** Rows keep their entry ids as item ids. */
    public void w() {
        // Must run before the adapter is attached to a RecyclerView, because stable ids cannot be
        // changed once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        ExtendedRecord entry = differ.getItem(position);
        // A row whose entry is not loaded yet gets NO_ID.
        return entry != null ? entry.id : RecyclerView.NO_ID;
    }

    @Override
    protected void onRowClick(int position) {
        // Guards against NO_POSITION (-1), stale positions and placeholder rows that have no
        // entry.
        ExtendedRecord entry = position >= 0 && position < getItemCount() ? differ.getItem(position) : null;
        if (entry == null) {
            return;
        }
        // When the listener is not a fragment, or has no arguments, an empty bundle is used, so
        // the list fields fall back to 0, false and "".
        Bundle args = listener instanceof Fragment && ((Fragment) listener).getArguments() != null
                ? ((Fragment) listener).getArguments() : new Bundle();
        Bundle bundle = new Bundle();
        bundle.putInt("position", args.getInt("position"));
        bundle.putBoolean("is_category", args.getBoolean("is_category"));
        bundle.putInt("cat_id", args.getInt("cat_id"));
        bundle.putString("cat_title", args.getString("cat_title", ""));
        bundle.putInt("feed_id", args.getInt("feed_id"));
        bundle.putString("feed_title", args.getString("feed_title", ""));
        bundle.putInt("entry_id", entry.id);
        bundle.putString("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("b_url", entry.url);
        // The entry stores this as an int flag, and only 1 counts as true.
        bundle.putBoolean("is_open_in_browser", entry.isOpenInBrowser == 1);
        listener.openEntry(bundle);
    }

    public interface EntryAdapterListener {
        void openEntry(Bundle bundle);
    }
}
