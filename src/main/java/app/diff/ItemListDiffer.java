/*
 * Gives the paged-list differ an app-side type bound to one adapter and item callback, adding no
 * behaviour of its own.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the paged list that an adapter shows (AsyncPagedListDiffer under the app's name):
 * getItem also asks the list to load around the position, and pages that load later reach the
 * adapter as inserted or changed ranges.
 */
public final class ItemListDiffer<T> extends s3.c_2<T> {

    /**
     * Both arguments pass unchanged to the superclass constructor.
     */
    public ItemListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> callback) {
        super(adapter, callback);
    }
}
