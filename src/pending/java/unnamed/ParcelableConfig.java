/*
 * Carries a set of configuration values as a Parcelable. One constructor copies them from an
 * AnalyticsConfig and fixes the rest, and writeToParcel writes each value under a numbered field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends AbstractParcelable {
   /**
    * The byte 23 selects which parcel reader the shared ParcelCreator uses.
    */
   public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator((byte)23);
   public final int count;
   public final boolean enabled;
   public final boolean active;
   public final int level;
   public final boolean strict;
   public final boolean verbose;
   public final int mode;
   public final int limit;
   public final SettingsParcel settings;
   public final int maxCount;
   public final int timeoutMs;

   public ParcelableConfig(AnalyticsConfig analyticsConfig) {
      // Fills in mode 4, maxCount 0, strict false and timeoutMs 0, since AnalyticsConfig does not
      // supply these; settings is wrapped only if it is present.
      this(4,
              analyticsConfig.enabled,
              analyticsConfig.count,
              analyticsConfig.verbose,
              analyticsConfig.level,
              analyticsConfig.settings != null ? new SettingsParcel(analyticsConfig.settings) : null,
              analyticsConfig.active,
              analyticsConfig.limit,
              0,
              false,
              0
      );
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // The returned position i is passed to finishObjectHeader at the end to close the object.
      int i = ParcelWriter.beginObjectHeader(dest, 20293);
      // Each int or boolean gets a header with its field id and a size of 4; booleans are written
      // as 1 or 0. The ids 1 to 11 follow the order of the full constructor's parameters, and the
      // reader has to use the same ids.
      ParcelWriter.writeHeader(dest, 1, 4);
      dest.writeInt(this.mode);
      ParcelWriter.writeHeader(dest, 2, 4);
      dest.writeInt((this.enabled ? 1 : 0));
      ParcelWriter.writeHeader(dest, 3, 4);
      dest.writeInt(this.count);
      ParcelWriter.writeHeader(dest, 4, 4);
      dest.writeInt((this.verbose ? 1 : 0));
      ParcelWriter.writeHeader(dest, 5, 4);
      dest.writeInt(this.level);
      ParcelWriter.writeParcelable(dest, 6, this.settings, flags);
      ParcelWriter.writeHeader(dest, 7, 4);
      dest.writeInt((this.active ? 1 : 0));
      ParcelWriter.writeHeader(dest, 8, 4);
      dest.writeInt(this.limit);
      ParcelWriter.writeHeader(dest, 9, 4);
      dest.writeInt(this.maxCount);
      ParcelWriter.writeHeader(dest, 10, 4);
      dest.writeInt((this.strict ? 1 : 0));
      ParcelWriter.writeHeader(dest, 11, 4);
      dest.writeInt(this.timeoutMs);
      ParcelWriter.finishObjectHeader(dest, i);
   }

   public ParcelableConfig(int mode, boolean enabled, int count, boolean verbose, int level, SettingsParcel settings, boolean active, int limit, int maxCount, boolean strict, int timeoutMs) {
      this.mode = mode;
      this.enabled = enabled;
      this.count = count;
      this.verbose = verbose;
      this.level = level;
      this.settings = settings;
      this.active = active;
      this.limit = limit;
      this.strict = strict;
      this.maxCount = maxCount;
      this.timeoutMs = timeoutMs;
   }
}
