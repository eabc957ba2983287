// Stand-in for androidx.paging.AsyncPagedListDiffer (Paging 2/3 legacy API, obfuscated as s3.c_2).
package s3;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the paged list shown by an adapter. A new list replaces the old one whole; pages that load
 * later are passed to the adapter as inserted or changed ranges.
 */
public class c_2<T> {
    private final RecyclerView.Adapter<?> adapter;
    private final ListUpdateCallback updates;
    private f0_2<T> list;
    private final f0_2.Callback pageCallback = new f0_2.Callback() {
        @Override
        public void onChanged(int position, int count) {
            updates.onChanged(position, count, null);
        }

        @Override
        public void onInserted(int position, int count) {
            updates.onInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            updates.onRemoved(position, count);
        }
    };

    public c_2(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        this.adapter = adapter;
        // diffCallback is ignored and submitList just calls notifyDataSetChanged;
        // AsyncPagedListDiffer diffs the old and new lists with it in the background and sends
        // range updates.
        this.updates = new AdapterListUpdateCallback(adapter);
    }

    /** submitList */
    public void e(f0_2<T> newList) {
        if (newList == list) {
            return;
        }
        if (list != null) {
            list.removeWeakCallback(pageCallback);
        }
        list = newList;
        if (newList != null) {
            newList.addWeakCallback(pageCallback);
        }
        adapter.notifyDataSetChanged();
    }

    public void submitList(f0_2<T> newList) {
        e(newList);
    }

    /** getItem: also asks the list to load around the position. */
    public T a(int index) {
        // Null when no list is set, where AsyncPagedListDiffer throws IndexOutOfBoundsException.
        return list == null ? null : list.get(index);
    }

    public T getItem(int index) {
        return a(index);
    }

    /** getItemCount */
    public int b() {
        return list == null ? 0 : list.size();
    }

    public int getItemCount() {
        return b();
    }
}
