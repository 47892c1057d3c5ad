/*
 * Holds eight settings values and writes them to a Parcel as one tagged object. Each value gets a
 * field id from 1 to 8 and is written in that order, between MetadataParser's begin and finish
 * calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSettings extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableSettings> CREATOR = new ParcelCreators((byte)25);
    public final boolean enabled;
    public final String label;
    public final int count;
    public final byte[] payload;
    public final String[] tags;
    public final String[] keys;
    public final boolean flagged;
    public final long timestamp;

    public ParcelableSettings(boolean enabled, String label, int count, byte[] payload, String[] tags, String[] keys, boolean flagged, long timestamp) {
        this.enabled = enabled;
        this.label = label;
        this.count = count;
        this.payload = payload;
        this.tags = tags;
        this.keys = keys;
        this.flagged = flagged;
        this.timestamp = timestamp;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value that beginObjectHeader returns must be passed to finishObjectHeader at the
        // end, which closes the object around everything written in between.
        int header = MetadataParser.beginObjectHeader(out, 20293);
        // Fixed-size fields get an explicit header with their byte size. The count and the
        // booleans take 4 bytes, with booleans written as 1 or 0, and the timestamp takes 8.
        MetadataParser.writeHeader(out, 1, 4);
        out.writeInt(this.enabled ? 1 : 0 );
        // Strings and arrays go through helpers that take only the field id.
        MetadataParser.writeString(out, 2, this.label);
        MetadataParser.writeHeader(out, 3, 4);
        out.writeInt(this.count);
        MetadataParser.writeByteArray(out, 4, this.payload);
        MetadataParser.writeStringArray(out, 5, this.tags);
        MetadataParser.writeStringArray(out, 6, this.keys);
        MetadataParser.writeHeader(out, 7, 4);
        out.writeInt(this.flagged ? 1 : 0 );
        MetadataParser.writeHeader(out, 8, 8);
        out.writeLong(this.timestamp);
        MetadataParser.finishObjectHeader(out, header);
    }
}
