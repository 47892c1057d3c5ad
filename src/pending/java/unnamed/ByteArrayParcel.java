/*
 * Parcelable pairing a string, handed to the superclass, with a byte array. Equality and hashing
 * use the array contents, so two instances holding equal bytes in separate arrays compare equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ByteArrayParcel extends ou7 {

    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ParcelCreator((byte) 27);
    public final byte[] b;

    public ByteArrayParcel(Parcel parcel) {
        // Reads in the same order writeToParcel writes, string first, then bytes; changing one
        // side requires changing the other.
        super(parcel.readString());
        this.b = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ByteArrayParcel.class != obj.getClass()) {
            return false;
        }
        ByteArrayParcel other = (ByteArrayParcel) obj;
        return this.a.equals(other.a) && Arrays.equals(this.b, other.b);
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, so this is (17 * 31 + hash of a) * 31 + content hash of b.
        return Arrays.hashCode(this.b) + ((this.a.hashCode() + 527) * 31);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.a);
        parcel.writeByteArray(this.b);
    }

    public ByteArrayParcel(String str, byte[] bArr) {
        super(str);
        this.b = bArr;
    }
}
