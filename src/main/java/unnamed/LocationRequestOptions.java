/*
 * Holds location request settings and writes them to a Parcel as a byte flag, two enum ordinals
 * and two longs, in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestOptions implements Parcelable {

   public static final TrackingCreator CREATOR = new TrackingCreator();
   public boolean enabled;
   public Accuracy accuracy = Accuracy.INACCURATE;
   public SpeedMode speedMode = SpeedMode.SpeedAvg;
   /**
    * -1 stays in place for minTime and maxAge until a caller sets a value.
    */
   public long minTime = -1L;
   public long maxAge = -1L;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeByte(this.enabled ? (byte) 1 : 0);
      // Enums are written by ordinal, so reordering the Accuracy or SpeedMode constants changes
      // what an existing parcel means.
      dest.writeInt(this.accuracy.ordinal());
      dest.writeInt(this.speedMode.ordinal());
      dest.writeLong(this.minTime);
      dest.writeLong(this.maxAge);
   }
}
