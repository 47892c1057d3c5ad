/*
 * Map overlay for a filled polygon with optional holes, kept in latitude and longitude and
 * projected to screen coordinates on each draw. addPoint sends points to the outline, or to
 * currentHole when one is set, and finishHole moves a non-empty open hole into holes. drawPolygon
 * rebuilds the path and the screenPoints cache, cuts holes with a path difference, and paints with
 * the style's paints. containsPoint hit-tests against that cache, so it reflects the last draw.
 * Bounding boxes grow as points arrive, so polygons and holes outside the view are skipped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PolygonOverlay extends ShapeOverlay implements OverlayRenderable {
   public final ArrayList points = new ArrayList();
   /**
    * Count of outline points added; while it is 0, addPoint seeds bounds from the point instead of
    * widening them.
    */
   public int pointCount;

   // Signed area sum of the outline, NaN until toString() first computes it
   public double orientation;
   public final ArrayList holes = new ArrayList();
   /**
    * Open hole that receives new points; null sends points to the outline.
    */
   public Hole currentHole;
   /**
    * Screen-space copy of the outline from the latest drawPolygon, indexed the same way as points.
    */
   public final ArrayList screenPoints;
   /**
    * Scratch path reused for one hole at a time; it must be non-null whenever holes are cut.
    */
   public Path holePath;
   public final OverlayStyle style;
   public final PointF2 tmpPoint;
   /**
    * Extent of the outline, kept up to date by addPoint and used to skip drawing outside the view
    * and to compute the center.
    */
   public final BoundingBox bounds;
   public LatLon center;

   public PolygonOverlay(long id, OverlayStyle style) {
      super(id);
      this.style = style;
      this.screenPoints = new ArrayList();
      this.tmpPoint = new PointF2();
      this.bounds = new BoundingBox();
      this.orientation = Double.NaN;
   }

   @Override
   public final void setFillColor(int value) {
      this.style.paint.setColor(value);
   }

   @Override
   public final float getFillOpacity() {
      // Maps alpha 0..255 onto 0..1; for example, alpha 128 gives about 0.502.
      return (float)this.style.paint.getAlpha() / 255.0F;
   }

   @Override
   public final void setFillOpacity(float value) {
      // Truncates rather than rounds: 0.5 becomes 127, not 128.
      this.style.paint.setAlpha((int)(value * 255.0F));
   }

   @Override
   public final void setStrokeWidth(float value) {
      // Width 2 with a widthScale of 1.5 gives a paint width of 3.
      this.style.paint.setStrokeWidth(value * this.style.widthScale);
   }

   @Override
   public final boolean containsPoint(float x, float y) {
      // Reads points.size() entries of screenPoints, so it depends on drawPolygon having filled
      // the cache for the current outline.
      int n = this.points.size();
      boolean inside = false;
      // k trails i by one vertex and starts at the last, so the first edge tested is the closing
      // edge from the last vertex back to the first.
      int k = n - 1;

      // Even-odd ray casting over the projected outline
      for(int i = 0; i < n; ++i) {
         PointF current = (PointF)this.screenPoints.get(i);
         PointF previous = (PointF)this.screenPoints.get(k);
         boolean currentAbove = current.y > y;
         boolean previousAbove = previous.y > y;
         // Only edges that straddle the horizontal line through y can cross the ray; this test
         // also keeps the denominator below from being zero.
         if (currentAbove != previousAbove) {
            float dx = previous.x - current.x;
            // Finds the x where the edge crosses that line and toggles when the point lies to its
            // left. Example: edge (0,0) to (0,10) and point (-1,5) give a crossing x of 0, and -1
            // < 0, so inside flips.
            if (x < (y - current.y) * dx / (previous.y - current.y) + current.x) {
               inside = !inside;
            }
         }

         k = i;
      }

      return inside;
   }

   @Override
   public final void draw(Canvas canvas, MapViewport mapView, BoundingBox viewExtents, Object state, boolean highlight) {
      this.drawPolygon(canvas, mapView, viewExtents, (Path)state, highlight);
   }

   @Override
   public final LatLon getCenter() {
      LatLon value = this.center;
      if (value == null) {
         value = BoundingBox.computeCenter(this.bounds);
         this.center = value;
      }

      return value;
   }

   @Override
   public final JSONObject toGeoJson() {
      try {
         JSONObject geoJson = new JSONObject();
         // Writes one ring from the outline only, with coordinates in longitude, latitude order as
         // GeoJSON requires; holes are not written.
         geoJson.put("type", "Polygon");
         JSONArray rings = new JSONArray();
         JSONArray ring = new JSONArray();
         Iterator iterator = this.points.iterator();

         while(iterator.hasNext()) {
            LatLon point = (LatLon)iterator.next();
            JSONArray coordinate = new JSONArray();
            coordinate.put(point.longitude);
            coordinate.put(point.latitude);
            ring.put(coordinate);
         }

         rings.put(ring);
         geoJson.put("coordinates", rings);
         return geoJson;
      } catch (Throwable thrown) {
         // JSONObject.put declares the checked JSONException, which sneakyThrow rethrows
         // unchanged.
         throw sneakyThrow(thrown);
      }
   }

   public final void addPoint(MapPoint point) {
      double latitude = point.getLatitude();
      double longitude = point.getLongitude();
      Hole hole = this.currentHole;
      if (hole == null) {
         LatLon latLon = new LatLon(latitude, longitude);
         this.points.add(latLon);
         BoundingBox bounds = this.bounds;
         // The first outline point seeds a zero-size box; later points widen it with max for north
         // and east and min for south and west.
         if (this.pointCount == 0) {
            bounds.set(latitude, longitude, latitude, longitude);
         } else {
            bounds.set(Math.max(bounds.north, latitude), Math.max(bounds.east, longitude), Math.min(bounds.south, latitude), Math.min(bounds.west, longitude));
         }

         ++this.pointCount;
      } else {
         LatLon latLon = new LatLon(latitude, longitude);
         hole.points.add(latLon);
         double holeLatitude = latLon.latitude;
         double holeLongitude = latLon.longitude;
         BoundingBox holeBounds = hole.bounds;
         // Each hole tracks its own first point with initialized, because pointCount counts only
         // outline points.
         if (!hole.initialized) {
            holeBounds.set(holeLatitude, holeLongitude, holeLatitude, holeLongitude);
            hole.initialized = true;
         } else {
            holeBounds.set(Math.max(holeBounds.north, holeLatitude), Math.max(holeBounds.east, holeLongitude), Math.min(holeBounds.south, holeLatitude), Math.min(holeBounds.west, holeLongitude));
         }
      }

   }

   public final void drawPolygon(Canvas canvas, MapViewport mapView, BoundingBox viewExtents, Path path, boolean isHighlighted) {
      // When there are no points or the outline's box misses the view, nothing is painted and
      // drawn is set to false.
      if (!this.points.isEmpty() && this.bounds.intersects(viewExtents)) {
         int count = this.points.size();
         // The caller's path is reused, so it is reset first. screenPoints is rebuilt in the same
         // pass so containsPoint sees current screen positions.
         path.reset();
         LatLon first = (LatLon)CollectionUtils.first(this.points);
         mapView.project(first.latitude, first.longitude, this.tmpPoint, true);
         path.moveTo(tmpPoint.x, tmpPoint.y);
         this.screenPoints.clear();
         this.screenPoints.add(new PointF(tmpPoint.x, tmpPoint.y));

         for(int index = 1; index < count; ++index) {
            LatLon vertex = (LatLon)this.points.get(index);
            mapView.project(vertex.latitude, vertex.longitude, this.tmpPoint, true);
            path.lineTo(tmpPoint.x, tmpPoint.y);
            this.screenPoints.add(new PointF(tmpPoint.x, tmpPoint.y));
         }

         path.close();
         if (this.style.cutHoles && !this.holes.isEmpty()) {
            // Hole size is the ground distance between the corners of the hole's box, compared
            // against this ground length of one pixel.
            double metersPerPixel = mapView.getMetersPerPixel();
            Iterator holeIterator = this.holes.iterator();

            while(holeIterator.hasNext()) {
               Hole hole = (Hole)holeIterator.next();
               BoundingBox holeBounds = hole.bounds;
               if (holeBounds.intersects(viewExtents)) {
                  // The corners are written into the box's own scratch LatLon objects, which are
                  // overwritten on every draw.
                  LatLon northWest = holeBounds.scratchA;
                  holeBounds.writeNorthWest(northWest);
                  LatLon southEast = holeBounds.scratchB;
                  holeBounds.writeSouthEast(southEast);
                  // Holes smaller than a pixel are not cut out
                  if (((GeoDistance)holeBounds.distanceCalc.getValue()).distance(northWest, southEast) > metersPerPixel) {
                     this.holePath.reset();
                     Iterator vertices = hole.points.iterator();
                     int index = 0;

                     while(vertices.hasNext()) {
                        LatLon vertex = (LatLon)vertices.next();
                        mapView.project(vertex.latitude, vertex.longitude, this.tmpPoint, true);
                        if (index == 0) {
                           this.holePath.moveTo(tmpPoint.x, tmpPoint.y);
                        } else {
                           this.holePath.lineTo(tmpPoint.x, tmpPoint.y);
                        }

                        ++index;
                     }

                     this.holePath.close();
                     path.op(this.holePath, Path.Op.DIFFERENCE);
                  }
               }
            }
         }

         // The optional underlay is painted first, then the highlight or normal paint on top of
         // it.
         Paint underlayPaint = this.style.underlayPaint;
         if (underlayPaint != null) {
            canvas.drawPath(path, underlayPaint);
         }

         if (isHighlighted) {
            canvas.drawPath(path, this.style.highlightPaint);
         } else {
            canvas.drawPath(path, this.style.paint);
         }

         this.drawn = true;
      } else {
         this.drawn = false;
      }

   }

   public final void finishHole() {
      Hole hole = this.currentHole;
      // An open hole with no points stays open; otherwise it is appended, and the next addPoint
      // goes to the outline again.
      if (hole != null && !hole.points.isEmpty()) {
         this.holes.add(this.currentHole);
         this.currentHole = null;
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Polygon: Orientation ");
      // A shoelace sum over consecutive vertices, wrapping the last back to the first, computed
      // once and cached. Example: longitude, latitude points (0,0), (1,0), (1,1), (0,1) give terms
      // 0, 1, 1, 0, summing to 2, which reads as Counterclockwise.
      if (Double.isNaN(this.orientation)) {
         this.orientation = 0.0;
         int size = this.points.size();

         for(int i = 0; i < size; ++i) {
            LatLon current = (LatLon)this.points.get(i);
            LatLon next;
            if (i < size - 1) {
               next = (LatLon)this.points.get(i + 1);
            } else {
               next = (LatLon)CollectionUtils.first(this.points);
            }

            this.orientation = current.longitude * next.latitude - next.longitude * current.latitude + this.orientation;
         }
      }

      PolygonOrientation polygonOrientation;
      // A sum of zero, as for an empty or flat outline, is reported as Clockwise.
      if (this.orientation > 0.0) {
         polygonOrientation = PolygonOrientation.Counterclockwise;
      } else {
         polygonOrientation = PolygonOrientation.Clockwise;
      }

      int ordinal = polygonOrientation.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            Failures.fail();
            return null;
         }

         builder.append("Counterclockwise");
      } else {
         builder.append("Clockwise");
      }

      return builder.toString();
   }

   // Rethrows the checked JSON exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
