/*
 * Mutable holder for a viewport's position, rotation, zoom, visibility and timestamp, plus one
 * transform point allocated with each instance.
 */
package unnamed;

public final class ViewportState {
   public final GeoPoint4 transform = new GeoPoint4();
   public long timestamp;
   public float zoom;
   public boolean visible;
   public double x;
   public double y;
   public double rotation;
}
