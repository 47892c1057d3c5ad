/*
 * Parcelable holding a version code, a byte payload and flags, written as a header-framed object
 * with three numbered fields. The constructor copies the byte array, so later changes to the
 * caller's array do not reach the payload; a null array stays null. The no-argument constructor
 * uses version 1, flags 1 and no payload.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableBlob extends AbstractParcelable {
    public final int versionCode;
    public final byte[] payload;
    public final int flags;

    public static final Parcelable.Creator<ParcelableBlob> CREATOR = new BlobCreator((byte) 27);

    public ParcelableBlob(byte[] bytes, int versionCode, int flags) {
        this.versionCode = versionCode;
        this.payload = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
        this.flags = flags;
    }

    public ParcelableBlob() {
        this(null, 1, 1);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // finishObjectHeader takes the position returned here, so these two calls must bracket all
        // field writes.
        int headerStart = MetadataParser.beginObjectHeader(parcel, 20293);
        // Fields 1 and 3 each get a header with size 4 before their int is written.
        MetadataParser.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        MetadataParser.writeByteArray(parcel, 2, this.payload);
        MetadataParser.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        MetadataParser.finishObjectHeader(parcel, headerStart);
    }
}
