// Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelReader (obfuscated w7.b_2, play-services-basement 18).
package w7;

import android.os.Bundle;
import android.os.Parcel;

/** Reads what com.onesignal.d3_2's writer helpers write: a field header (id, size) then the data. */
public final class b_2 {
    private static final int OBJECT_HEADER = 20293;

    private b_2() {
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    // validateObjectHeader: returns the position where the object ends.
    public static int p(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            // Throws IllegalArgumentException here; play-services' reader throws its own
            // SafeParcelReader.ParseException.
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    // createBundle
    public static Bundle a(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle(b_2.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return bundle;
    }

    // skipUnknownField
    public static void o(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    // ensureAtEnd
    public static void i(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
