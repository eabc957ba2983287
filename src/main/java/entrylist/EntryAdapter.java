/*
 * Subclasses adapters.EntryAdapter and turns its row click and long-click hooks into calls on the
 * EntryAdapterListener given at construction. A click goes to onItemClick and a long press goes to
 * onShareClick, each with the row position.
 */
package entrylist;

import android.content.Context;

/** The entry cards of EntryGridFragment (staggered grid); a long press shares the entry. */
public class EntryAdapter extends adapters.EntryAdapter {
    public final EntryAdapterListener gridListener;

    public EntryAdapter(Context context, int layoutId, EntryAdapterListener listener) {
        super(context, layoutId);
        this.gridListener = listener;
    }

    @Override
    protected void onRowClick(int position) {
        // There is no null check here, so a null listener makes the first row click throw
        // NullPointerException.
        gridListener.onItemClick(position);
    }

    @Override
    protected void onRowLongClick(int position) {
        gridListener.onShareClick(position);
    }

    public interface EntryAdapterListener {
        void onItemClick(int position);

        void onShareClick(int position);
    }
}
