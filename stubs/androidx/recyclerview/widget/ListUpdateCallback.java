// Stand-in for androidx.recyclerview.widget.ListUpdateCallback (RecyclerView 1.3).
package androidx.recyclerview.widget;

/**
 * Lacks onMoved(fromPosition, toPosition), which the library's interface also declares.
 */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onChanged(int position, int count, Object payload);
}
