// Stand-in for h6.h_2 (AdMob list-ads library, obfuscated): the list wrapper that places native
// ads between the rows. Ads would come from AdMob, which serves none here.
package h6;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class h_2 extends c_2 {
    /** Ad placement. */
    public final a_2 f = new a_2();
    /** Binds each native ad into its row. */
    public i_2 h;

    public h_2(Context context, String adUnitId) {
    }

    /** Sets the wrapped adapter. */
    public void B(RecyclerView.Adapter adapter) {
        wrap(adapter);
    }

    /** Ads ready to show. */
    public int z() {
        return 0;
    }

    /** Ads fetched. */
    public int A() {
        return 0;
    }

    /** Releases the wrapped adapter. */
    public void y() {
        release();
    }
}
