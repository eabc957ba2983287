// Stand-in for h6.a_2 (AdMob list-ads library, obfuscated): where ads stand among the rows of a
// wrapped list.
package h6;

public class a_2 {
    /** Rows between two ads. */
    public int a = 10;
    /** List position of the first ad. */
    public int b = 0;
    /** The most ads shown in one list. */
    public int c = 3;

    /** The row of the wrapped adapter at a position of the list with ads. */
    public int e(int position, int fetchedAds, int itemCount) {
        if (a <= 0 || position < b || itemCount < b) return position;
        int ads = Math.min(Math.min(fetchedAds, c), (itemCount - b) / a + 1);
        if (ads <= 0) return position;
        return position - Math.min(ads, (position - b) / (a + 1) + 1);
    }
}
