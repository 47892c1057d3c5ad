/*
 * Parcelable holding two strings, written as fields 1 and 2 between a MetadataParser header start
 * and finish; decoding goes through the shared CREATOR instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a pair of strings.
 */
public final class StringPairParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new BlobCreator((byte) 7);

    public final String key;
    public final String value;

    public StringPairParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishHeader after both strings are
        // written.
        int pos = MetadataParser.beginHeader(parcel, 20293);
        MetadataParser.writeString(parcel, 1, key);
        MetadataParser.writeString(parcel, 2, value);
        MetadataParser.finishHeader(parcel, pos);
    }
}
