// Stand-in for androidx.recyclerview.widget.DiffUtil (RecyclerView 1.3).
package androidx.recyclerview.widget;

/** Holds the item comparison type that the app's adapters give. */
public class DiffUtil {

    /**
     * Compares two items: a = areContentsTheSame, b = areItemsTheSame under their obfuscated
     * names. Each form calls the other, so a subclass overrides one pair.
     */
    public abstract static class ItemCallback<T> {
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }

        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        public boolean a(T oldItem, T newItem) {
            return areContentsTheSame(oldItem, newItem);
        }

        public boolean b(T oldItem, T newItem) {
            return areItemsTheSame(oldItem, newItem);
        }
    }
}
