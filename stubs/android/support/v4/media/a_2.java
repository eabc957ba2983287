// Stand-in for the banner wrapping strategy base of the AdMob list-ads library (obfuscated as android.support.v4.media.a_2).
package android.support.v4.media;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/** Puts banner views into list rows: q makes the row, i adds the banner to it, C takes it out again. */
public abstract class a_2 {

    /** recycleAdViewWrapper: removes the banner from the row. */
    public abstract void C(ViewGroup wrapper);

    /** addAdViewToWrapper */
    public abstract void i(ViewGroup wrapper, AdView adView);

    /** getAdViewWrapper: a new, unattached row for the list. */
    public abstract ViewGroup q(RecyclerView parent);
}
