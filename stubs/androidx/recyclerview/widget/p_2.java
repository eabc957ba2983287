// Stand-in for androidx.recyclerview.widget.DiffUtil (RecyclerView 1.3), obfuscated name.
package androidx.recyclerview.widget;

public class p_2 extends DiffUtil {

    /** DiffUtil.ItemCallback under its obfuscated name: a = contents the same, b = items the same. */
    public abstract static class e_2<T> extends DiffUtil.ItemCallback<T> {
    }
}
