/*
 * Saved view state that adds an expanded flag and a position to its superclass's parcel data.
 * writeToParcel writes the super state first, then expanded as an int of 1 or 0, then position.
 * The Parcel constructor reads them back in that order after the superclass has read its part.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState2 extends z0 {
   public static final Parcelable.Creator<SavedState2> CREATOR = new SnapshotStateListCreator((byte)6);
   public boolean expanded;
   public int position;

   public SavedState2(Parcel parcel) {
      super(parcel, (ClassLoader)null);
      boolean expanded;
      if (parcel.readInt() != 0) {
         expanded = true;
      } else {
         expanded = false;
      }

      this.expanded = expanded;
      this.position = parcel.readInt();
   }

   /**
    * Built from a super state alone, expanded starts false and position 0.
    */
   public SavedState2(Parcelable superState) {
      super(superState);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      byte expandedFlag;
      if (this.expanded) {
         expandedFlag = 1;
      } else {
         expandedFlag = 0;
      }

      // Booleans go into the parcel as ints; the Parcel constructor reads any non-zero value as
      // true.
      parcel.writeInt(expandedFlag);
      parcel.writeInt(this.position);
   }
}
