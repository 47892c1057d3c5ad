/*
 * Writes and reads a Parcel as a run of fields between start and end, each a size int, a field id
 * int and then its payload. writeField opens a field with a zero size placeholder and, on its next
 * call, patches the previous field's real size. hasField scans forward header by header. copy
 * makes a nested writer on the same parcel and maps.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldWriter extends ParcelWriterBase {
    public final Parcel parcel;
    public final SparseIntArray offsets;
    public final int start;
    public final int end;
    public final String tag;
    /**
     * Read cursor: the start of the next field header not yet scanned.
     */
    public int position;
    /**
     * Id of the field being written, or -1 before the first; the offset of its header is kept in
     * offsets.
     */
    public int currentField;
    /**
     * Id of the last field header read, or -1 before any.
     */
    public int currentKey;

    public ParcelFieldWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayHashMap(0), new ArrayHashMap(0), new ArrayHashMap(0));
    }

    public ParcelFieldWriter(Parcel parcel, int pos, int endPosition, String writerTagPrefix, ArrayHashMap readers, ArrayHashMap writers, ArrayHashMap customParcelables) {
        super(readers, writers, customParcelables);
        this.offsets = new SparseIntArray();
        this.currentField = -1;
        this.currentKey = -1;
        this.parcel = parcel;
        this.start = pos;
        this.end = endPosition;
        this.position = pos;
        this.tag = writerTagPrefix;
    }

    @Override
    public final ParcelFieldWriter copy() {
        // The nested writer starts at the parcel's current position. Its end is this writer's end
        // if nothing has been scanned, otherwise the read cursor: with start 100 and end 500 it is
        // 500, and after scanning to 240 it is 240. The tag gains two spaces per level.
        return new ParcelFieldWriter(this.parcel, this.parcel.dataPosition(), this.position == this.start ? this.end : this.position, Helpers.appendTwoStrings(new StringBuilder(), this.tag, "  "), this.readers, this.writers, this.customParcelables);
    }

    @Override
    public final boolean hasField(int field) {
        // Ids are compared as decimal text: with current key 9, a request for 10 returns false at
        // once because "9" sorts after "10".
        while (this.position < this.end) {
            if (this.currentKey == field) {
                return true;
            }
            if (String.valueOf(this.currentKey).compareTo(String.valueOf(field)) > 0) {
                return false;
            }
            // The size counts from the header start, so a header at 100 followed by 12 payload
            // bytes has size 20 and the next header is at 120.
            this.parcel.setDataPosition(this.position);
            int size = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.position += size;
        }
        // At the end of the range the answer depends only on the last header read.
        return this.currentKey == field;
    }

    @Override
    public final void writeField(int field) {
        int i = this.currentField;
        // If a field is open, its zero placeholder at the saved offset is overwritten with the
        // bytes written since then, and the write position is restored.
        if (i >= 0) {
            int offset = this.offsets.get(i);
            int parcelSize = this.parcel.dataPosition();
            this.parcel.setDataPosition(offset);
            this.parcel.writeInt(parcelSize - offset);
            this.parcel.setDataPosition(parcelSize);
        }
        this.currentField = field;
        // The size slot is written as 0 here; the last field opened keeps 0 until another
        // writeField call patches it.
        this.offsets.put(field, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(field);
    }
}
