/*
 * Parcelable carrying a label, count, data string and enabled flag. writeToParcel writes them as
 * four numbered fields inside an object header, and CREATOR rebuilds instances through
 * SwitchCreator kind 26.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteItemParcel extends AbstractParcelable {
    public static final Parcelable.Creator<RemoteItemParcel> CREATOR = new SwitchCreator((byte) 26);
    public final String data;
    public final boolean enabled;
    public final int count;
    public final String label;

    public RemoteItemParcel(String label, int count, String data, boolean enabled) {
        super();

        this.label = label;
        this.enabled = enabled;
        this.count = count;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel target, int flags) {
        int start = MetadataParser.beginObjectHeader(target, 20293);
        MetadataParser.writeString(target, 1, this.label);
        // Int-sized fields get a header naming the field number and a size of 4 before the value;
        // the boolean travels as 1 or 0.
        MetadataParser.writeHeader(target, 2, 4);
        target.writeInt(this.enabled ? 1 : 0);
        MetadataParser.writeHeader(target, 3, 4);
        target.writeInt(this.count);
        MetadataParser.writeString(target, 4, this.data);
        MetadataParser.finishObjectHeader(target, start);
    }
}
