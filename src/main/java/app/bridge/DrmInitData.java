/*
 * Parcelable holder for one scheme-type string, written to and read from the parcel as a single
 * string.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/** DRM data of a format (media3 DrmInitData): its scheme type. */
public final class DrmInitData implements Parcelable {
    public static final Creator<DrmInitData> CREATOR = new Creator<DrmInitData>() {
        // Reads back the one string writeToParcel writes. Any field added later must be written
        // and read in the same order.
        @Override
        public DrmInitData createFromParcel(Parcel parcel) {
            return new DrmInitData(parcel.readString());
        }

        @Override
        public DrmInitData[] newArray(int size) {
            return new DrmInitData[size];
        }
    };

    public final String schemeType;

    public DrmInitData(String schemeType) {
        this.schemeType = schemeType;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
    }
}
