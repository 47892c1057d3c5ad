/*
 * Parcelable pair of strings, written between beginObject and endObject with the key as field 1
 * and the value as field 2. CREATOR is a BlobCreator built with the byte 13.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel2 extends AbstractParcelable {
    public static final Parcelable.Creator<StringPairParcel2> CREATOR = new BlobCreator((byte) 13);
    public final String key;
    public final String value;

    public StringPairParcel2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = MetadataParser.beginObject(parcel, 20293);
        MetadataParser.writeString(parcel, 1, this.key);
        MetadataParser.writeString(parcel, 2, this.value);
        MetadataParser.endObject(parcel, start);
    }
}
