// Stand-in for i6.a_2 (AdMob list-ads library, obfuscated): the list wrapper that places banner
// ads between the rows. Ads would come from AdMob, which serves none here.
package i6;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;

import h6.c_2;

public class a_2 extends c_2 {
    /** Ad placement. */
    public final h6.a_2 g = new h6.a_2();
    /** Wraps each banner view into its row. */
    public Object h;

    a_2(Context context) {
    }

    public static b_2 y(Context context) {
        return new b_2(new a_2(context));
    }

    /** Ads fetched. */
    public int z() {
        return 0;
    }

    /** Pauses the banners. */
    public void A() {
    }

    /** Resumes the banners. */
    public void D() {
    }

    /** Releases the wrapped adapter. */
    public void C() {
        release();
    }

    public static class b_2 {
        public final a_2 this$0;

        b_2(a_2 wrapper) {
            this.this$0 = wrapper;
        }

        public a_2 a() {
            return this$0;
        }

        /** Sets the wrapped adapter. */
        public b_2 b(RecyclerView.Adapter adapter) {
            this$0.wrap(adapter);
            return this;
        }

        public b_2 c(AdSize adSize) {
            return this;
        }

        public b_2 d(String adUnitId) {
            return this;
        }

        public b_2 e(String[] testDeviceIds) {
            return this;
        }
    }
}
