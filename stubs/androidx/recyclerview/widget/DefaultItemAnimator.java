// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (RecyclerView 1.3).
package androidx.recyclerview.widget;

/** Changes show at once; nothing is animated. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
