/*
 * Wraps an integer index as a parcelable key whose equality, hash, text form and parcel form all
 * depend only on that index.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyItemKey implements Parcelable {
   /**
    * Creator used to rebuild keys from a parcel, so it has to read back the single int written by
    * writeToParcel.
    */
   public static final Parcelable.Creator<LazyItemKey> CREATOR = new LazyItemKeyCreator((byte)10);
   public final int index;

   public LazyItemKey(int index) {
      this.index = index;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof LazyItemKey)) {
         return false;
      } else {
         LazyItemKey other = (LazyItemKey)o;
         return this.index == other.index;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.index);
   }

   @Override
   public final String toString() {
      return ConcatHelpers.concatIntStrings(this.index, "DefaultLazyKey(index=", ")");
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Only the index is written, so this one int is the whole parcel form.
      parcel.writeInt(this.index);
   }
}
