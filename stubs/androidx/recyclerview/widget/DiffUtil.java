// Stand-in for androidx.recyclerview.widget.DiffUtil (RecyclerView 1.3).
package androidx.recyclerview.widget;

/**
 * Works out the changes between two lists from a longest common run of same items, and
 * reports them from the end backward so that each position holds when it is reported.
 */
public class DiffUtil {

    public static DiffResult calculateDiff(Callback cb) {
        return calculateDiff(cb, true);
    }

    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        int[][] lcs = new int[n + 1][m + 1];
        boolean[][] same = new boolean[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                same[i][j] = cb.areItemsTheSame(i, j);
                lcs[i][j] = same[i][j] ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        return new DiffResult(cb, lcs, same, n, m);
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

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

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public static class DiffResult {
        final Callback cb;
        final int[][] lcs;
        final boolean[][] same;
        final int n;
        final int m;

        DiffResult(Callback cb, int[][] lcs, boolean[][] same, int n, int m) {
            this.cb = cb;
            this.lcs = lcs;
            this.same = same;
            this.n = n;
            this.m = m;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }

        public void dispatchUpdatesTo(ListUpdateCallback out) {
            // Walks the common run from the front, collecting steps, then reports them backward.
            java.util.ArrayList<int[]> steps = new java.util.ArrayList<>();
            int i = 0;
            int j = 0;
            while (i < n || j < m) {
                if (i < n && j < m && same[i][j] && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                    steps.add(new int[] {0, i, j});
                    i++;
                    j++;
                } else if (j >= m || (i < n && lcs[i + 1][j] >= lcs[i][j + 1])) {
                    steps.add(new int[] {1, i, j});
                    i++;
                } else {
                    steps.add(new int[] {2, i, j});
                    j++;
                }
            }
            for (int k = steps.size() - 1; k >= 0; k--) {
                int[] s = steps.get(k);
                if (s[0] == 0) {
                    if (!cb.areContentsTheSame(s[1], s[2])) {
                        out.onChanged(s[1], 1, cb.getChangePayload(s[1], s[2]));
                    }
                } else if (s[0] == 1) {
                    out.onRemoved(s[1], 1);
                } else {
                    out.onInserted(s[1], 1);
                }
            }
        }
    }
}
