/*
 * Rebuilds a BundleParcelable from a parcel. It reads headers until the end position returned by
 * w7.b_2.p, keeps the bundle found under field id 2 and hands every other header to w7.b_2.o.
 */
package app.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Stays null when no field-2 header appears, so the result can wrap a null bundle.
        Bundle bundle = null;
        int end = w7.b_2.p(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    bundle = w7.b_2.a(parcel, header);
                    break;
                default:
                    w7.b_2.o(parcel, header);
                    break;
            }
        }
        w7.b_2.i(parcel, end);
        return new BundleParcelable(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
