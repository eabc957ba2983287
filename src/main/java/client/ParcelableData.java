/*
 * Parcelable base returning 0 from describeContents; subclasses supply writeToParcel.
 */
package client;

import android.os.Parcelable;

/** Data that a client writes into a parcel for its service. */
public abstract class ParcelableData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
