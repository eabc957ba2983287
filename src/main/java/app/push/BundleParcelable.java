/*
 * Wraps one Bundle, possibly null, as a Parcelable. writeToParcel stores it under field id 2, the
 * only field BundleCreator keeps, and CREATOR reads instances back through BundleCreator.
 */
package app.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.onesignal.d3_2;

public final class BundleParcelable extends w7.a_2 {
    public final Bundle bundle;
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new BundleCreator();

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, final int flags) {
        int headerPosition = d3_2.g0(parcel, 20293);
        d3_2.V(parcel, 2, this.bundle);
        d3_2.h0(parcel, headerPosition);
    }
}
