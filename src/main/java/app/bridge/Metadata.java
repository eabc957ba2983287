/*
 * Carries an array of metadata entries and a presentation time in final fields, and moves them
 * between processes as a Parcelable. writeToParcel writes the entry count, each entry and then the
 * time, and the Parcel constructor, which CREATOR calls, reads them back in that order.
 * appendEntries returns a new instance rather than changing this one, and equals and hashCode both
 * use the entries and the time together.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import app.primitives.Longs;
import app.support.Util;

import java.util.Arrays;
import java.util.List;

public final class Metadata implements Parcelable {
    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new Metadata(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Metadata[size];
        }
    };
    /**
     * The array passed to a constructor is stored without copying, so later writes to it by the
     * caller show through here.
     */
    public final Entry[] entries;
    public final long presentationTimeUs;

    public interface Entry extends Parcelable {
        SavedPostInsertionAdapter getWrappedMetadataFormat();

        void populateMediaMetadata(MediaMetadata.Builder builder);

        byte[] getWrappedMetadataBytes();
    }

    public Metadata(Entry... entryArr) {
        // Entries built without a time get the shown value, which toString treats as unset and
        // leaves out.
        this(-9223372036854775807L, entryArr);
    }

    public Metadata(long presentationTimeUs, Entry... entryArr) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entryArr;
    }

    public Metadata(List<? extends Entry> list) {
        this((Entry[]) list.toArray(new Entry[0]));
    }

    public Metadata(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes: count, each entry, then the time;
        // changing one side alone breaks round trips.
        this.entries = new Entry[parcel.readInt()];
        int index = 0;
        while (true) {
            Entry[] entryArr = this.entries;
            if (index >= entryArr.length) {
                this.presentationTimeUs = parcel.readLong();
                return;
            } else {
                entryArr[index] = (Entry) parcel.readParcelable(Entry.class.getClassLoader());
                index++;
            }
        }
    }

    public final Metadata appendEntries(Entry... entryArr) {
        // Appending nothing returns this same instance; otherwise a new instance is built and this
        // one is left unchanged, e.g. 2 entries plus 1 gives a new one holding 3, old entries
        // first, with the same time.
        if (entryArr.length == 0) {
            return this;
        }
        int sdkInt = Util.SDK_INT;
        Entry[] entryArr2 = this.entries;
        Object[] copyOf = Arrays.copyOf(entryArr2, entryArr2.length + entryArr.length);
        System.arraycopy(entryArr, 0, copyOf, entryArr2.length, entryArr.length);
        return new Metadata(this.presentationTimeUs, (Entry[]) copyOf);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.entries.length);
        for (Entry entry : this.entries) {
            parcel.writeParcelable(entry, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only another Metadata can compare equal, with entries compared element by element
            // and in order through their own equals.
            if (obj != null && Metadata.class == obj.getClass()) {
                Metadata metadata = (Metadata) obj;
                if (Arrays.equals(this.entries, metadata.entries)) {
                    return this.presentationTimeUs == metadata.presentationTimeUs;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: the entry array is hashed element by element and combined with the
        // time's hash.
        return Longs.hashCode(this.presentationTimeUs) + (Arrays.hashCode(this.entries) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("entries=");
        builder.append(Arrays.toString(this.entries));
        String str = "";
        if (this.presentationTimeUs != -9223372036854775807L) {
            str = ", presentationTimeUs=" + this.presentationTimeUs;
        }
        builder.append(str);
        return builder.toString();
    }
}
