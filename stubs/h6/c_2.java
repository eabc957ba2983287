// Stand-in for the list wrapper of the AdMob list-ads library (obfuscated h6): an adapter that
// shows the rows of a wrapped adapter with ads between them. No ad is ever fetched here, so it
// shows exactly the wrapped rows and passes their changes on.
package h6;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The wrapped adapter. */
    public RecyclerView.Adapter d;

    private final RecyclerView.AdapterDataObserver relay = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(start, count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(start, count);
        }
    };

    protected void wrap(RecyclerView.Adapter adapter) {
        release();
        d = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(relay);
        notifyDataSetChanged();
    }

    protected void release() {
        if (d != null) d.unregisterAdapterDataObserver(relay);
    }

    @Override
    public int getItemCount() {
        return d == null ? 0 : d.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return d.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return d.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return d.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        d.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        d.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        d.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        d.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        d.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        d.onViewRecycled(holder);
    }
}
