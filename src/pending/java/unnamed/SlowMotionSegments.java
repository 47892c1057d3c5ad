package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds slow-motion segments, which must be in increasing time order and must not overlap.
 */
public final class SlowMotionSegments
    implements SettingsSnapshotHolder {

  /** The slow-motion segments. */
  public final ArrayList<SlowMotionSegment> segments;

  /**
   * Creates a new instance with the given slow motion segments.
   *
   * @param segments The slow-motion segments.
   */
  public SlowMotionSegments(ArrayList<SlowMotionSegment> segments) {
    this.segments = segments;
    // Rejects segments that overlap or are out of order. The list is stored as given, so the check
    // covers only its contents at construction.
    ListItemComposable.checkArgument(!checkSegmentProperties(segments));
  }

  // Returns true if a segment starts before the previous one ends.
  private static boolean checkSegmentProperties(ArrayList<SlowMotionSegment> segments) {
    // An empty list or a single segment always passes.
    if (!segments.isEmpty()) {
      long previousSegmentEndTimeMs = segments.get(0).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        // Only neighbours are compared. Touching is allowed: [0,100] then [100,200] passes, while
        // [0,100] then [99,200] fails.
        if (segments.get(i).startTimeMs < previousSegmentEndTimeMs) {
          return true;
        }
        previousSegmentEndTimeMs = segments.get(i).endTimeMs;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SlowMotionSegments settings = (SlowMotionSegments) o;

    // Equality and hashCode depend on the list alone.
    return segments.equals(settings.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public void populate(SettingsSnapshotBuilder outputBuilder) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes only the list. CREATOR must read back exactly this.
    dest.writeList(segments);
  }

  @Override
  public String toString() {
    return "SlowMotion: segments=" + segments.toString();
  }

  public static final Parcelable.Creator<SlowMotionSegments> CREATOR = new ParcelableCreator((byte) 9);
}
