/*
 * Parcelable value that holds a name, a config version, a payload and a version. writeToParcel
 * writes it in a field-numbered layout, and CREATOR reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ShareEntry extends AbstractParcelable {
    public static final Parcelable.Creator<ShareEntry> CREATOR = new BlobCreator((byte) 28);
    public final String name;
    public final int configVersion;
    public final ParcelPayload payload;
    public final int version;

    public ShareEntry(String str, int i, ParcelPayload parcelPayload, int i2) {
        this.name = str;
        this.configVersion = i;
        this.payload = parcelPayload;
        this.version = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareEntry)) {
            return false;
        }
        ShareEntry other = (ShareEntry) obj;
        // version takes no part in equality, and hashCode leaves it out too, so entries that
        // differ only in version are equal. name must not be null here.
        if (this.name.equals(other.name) && this.configVersion == other.configVersion && this.payload.contentEquals(other.payload)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.name, Integer.valueOf(this.configVersion), this.payload});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed back to finishObjectHeader to close the object, so
        // every field must be written between the two calls.
        int start = MetadataParser.beginObjectHeader(parcel, 20293);
        MetadataParser.writeString(parcel, 1, this.name);
        // Fields are numbered 1 to 4 in the order written, and each int field gets an explicit
        // header before writeInt.
        MetadataParser.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.configVersion);
        MetadataParser.writeParcelable(parcel, 3, this.payload, i);
        MetadataParser.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.version);
        MetadataParser.finishObjectHeader(parcel, start);
    }
}
