/*
 * Routes the tap and long press of each row from EntryRowAdapter to an EntryAdapterListener by
 * position. Both are ignored when no listener is set.
 */
package adapters;

import android.content.Context;

/** The entry rows of EntryListFragment (grid and large layouts); a long press shares the entry. */
public class EntryAdapter extends EntryRowAdapter {
    public final EntryAdapterListener listener;

    public EntryAdapter(Context context, int layoutId, EntryAdapterListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    /** For the entry lists that report taps through a listener of their own. */
    protected EntryAdapter(Context context, int layoutId) {
        // Leaves listener null, so the overrides here do nothing, and taps reach only a subclass
        // that overrides onRowClick.
        this(context, layoutId, null);
    }

    @Override
    protected void onRowClick(int position) {
        if (listener != null) {
            listener.onEntryClick(position);
        }
    }

    @Override
    protected void onRowLongClick(int position) {
        if (listener != null) {
            listener.onEntryShare(position);
        }
    }

    public interface EntryAdapterListener {
        void onEntryClick(int position);

        void onEntryShare(int position);
    }
}
