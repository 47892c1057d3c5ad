/*
 * Parcelable value holding two strings, two nested parcelables, a count and a tag. writeToParcel
 * writes each as a numbered field between MetadataParser's object-header begin and finish calls.
 * CREATOR, a BlobCreator built with selector 9, reads the data back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelData extends AbstractParcelable {

    public final String firstText;
    public final String secondText;
    public final SearchProvider primaryInfo;
    public final InfoParcel secondaryInfo;
    public final int count;
    public final String tag;

    public SafeParcelData(String firstText, String secondText, SearchProvider primaryInfo, InfoParcel secondaryInfo, int count, String tag) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.count = count;
        this.tag = tag;
    }

    /**
     * The selector passed here chooses which type BlobCreator reconstructs.
     */
    public static final Parcelable.Creator<SafeParcelData> CREATOR = new BlobCreator((byte) 9);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // The position returned here must be passed to finishObjectHeader to close the object.
        int startPos = MetadataParser.beginObjectHeader(parcel, 20293);
        MetadataParser.writeString(parcel, 1, firstText);
        MetadataParser.writeString(parcel, 2, secondText);
        MetadataParser.writeParcelable(parcel, 3, primaryInfo, flags);
        MetadataParser.writeParcelable(parcel, 4, secondaryInfo, flags);
        // count is written by hand: a header for field 5 with size 4, followed by the raw int,
        // which is 4 bytes.
        MetadataParser.writeHeader(parcel, 5, 4);
        parcel.writeInt(count);
        MetadataParser.writeString(parcel, 6, tag);
        MetadataParser.finishObjectHeader(parcel, startPos);
    }
}
