/*
 * Parcelable carrying two ints and an Intent. Each value is written as a numbered field through
 * MetadataParser inside a framed header, and reading back goes through the shared CREATOR.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding two int codes and an optional [Intent].
 */
public final class IntentResultParcel extends AbstractParcelable {
    public static final Parcelable.Creator<IntentResultParcel> CREATOR = new ParcelCreator((byte) 13);

    public final int resultCode;

    public final int requestCode;

    /** Optional Intent */
    public final Intent data;

    public IntentResultParcel(int resultCode, int requestCode, Intent data) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a position that finishHeader needs at the end, so every field write
        // must happen between these two calls.
        int pos = MetadataParser.beginHeader(parcel, 20293);

        // Each int is preceded by its own field header carrying the field number, so the numbering
        // and order here must match what the reader expects.
        MetadataParser.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(resultCode);

        MetadataParser.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(requestCode);

        // The Intent goes through writeParcelable with the caller's flags instead of a manual
        // field header.
        MetadataParser.writeParcelable(parcel, 3, data, flags);

        MetadataParser.finishHeader(parcel, pos);
    }
}
