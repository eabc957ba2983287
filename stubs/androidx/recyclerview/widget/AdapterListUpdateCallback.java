// Stand-in for androidx.recyclerview.widget.AdapterListUpdateCallback (RecyclerView 1.3).
package androidx.recyclerview.widget;

/** Passes list changes on to an adapter's notify calls. */
public final class AdapterListUpdateCallback implements ListUpdateCallback {
    final RecyclerView.Adapter adapter;

    /**
     * Unlike RecyclerView's, this class declares no onMoved forwarding to notifyItemMoved.
     */
    public AdapterListUpdateCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}
