/*
 * Counts the map tiles that a line of points touches at each zoom level, plus a border of
 * neighbouring tiles. The constructor stores the points, the tile size and the projection, and it
 * does not complete for lists with fewer than two points. computeTiles fills in extra points
 * between consecutive vertices, projects every resulting point to a tile at the given zoom, and
 * then adds up to repeatX square rings of valid neighbours around each distinct tile. countTiles
 * walks an inclusive zoom range. It calls computeTiles only for zooms missing from tileCache and
 * stores each count there, so repeated zooms are answered from the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Computes the tiles around a line of points for a zoom level and caches the tile count per zoom.
 */
public final class TileCoverageIndex {

  /**
   * Vertices in line order. computeTiles reads the middle element and walks every consecutive
   * pair, so the order of the list shapes the result.
   */
  public final ArrayList points;
  public final int tileSize;
  public final MapProjection2 projection;
  public final ChangeNotifier segmenter;
  public final double scaleFactor;
  public final GeoBounds envelope;
  /**
   * Maps an Integer zoom to a Long tile count. Only countTiles writes to it.
   */
  public final HashMap tileCache;

  // Bit 2 of mask selects the default tile size, bit 4 the default projection.
  public TileCoverageIndex(ArrayList points, int tileSize, WebMercatorProjection projection, int mask) {
    if ((mask & 2) != 0) {
      tileSize = 256;
    }
    WebMercatorProjection actualProjection = (mask & 4) != 0 ? new WebMercatorProjection() : projection;
    // getClass() makes a null list fail here with NullPointerException, before any field is
    // assigned.
    points.getClass();
    this.points = points;
    this.tileSize = tileSize;
    this.projection = actualProjection;
    this.segmenter = new ChangeNotifier(null, null, (byte) 13);
    // Exactly two points pass this check. A single point or an empty list stops construction here.
    if (points.size() < 2) {
      ErrorReporter.fail("More than 2 points must be given !");
      throw null;
    }
    // Half the tile size in pixels, for example 128.0 for the default 256. computeTiles multiplies
    // the projection's per-pixel value by it to get the interpolation spacing.
    scaleFactor = tileSize / 2.0D;
    this.envelope = BoundsCodec.boundsOf(points);
    this.tileCache = new HashMap<>();
  }

  /**
   * Sums the tile counts for every zoom from min to max inclusive, and returns 0 when min is
   * greater than max. For min=3 and max=5 it visits 3, 4 and 5. The loop compares i with max
   * before incrementing, so a max of Integer.MAX_VALUE ends the loop without i wrapping around.
   */
  public final long countTiles(int min, int max, int repeatX) {
    long total = 0L;
    if (min <= max) {
      int i = min;
      while (true) {
        Integer key = i;
        HashMap tileCache = this.tileCache;
        // On a hit, the stored Long is added as it is. On a miss, computeTiles runs once and the
        // size of its list is cached as a Long for later calls.
        if (tileCache.containsKey(key)) {
          Object cachedCount = tileCache.get(i);
          cachedCount.getClass();
          total = ((Number) cachedCount).longValue() + total;
        } else {
          List tiles = this.computeTiles(i, repeatX);
          total += (long) tiles.size();
          tileCache.put(i, (long) tiles.size());
        }

        if (i == max) {
          return total;
        }
        i++;
      }
    }
    return total;
  }

  /**
   * The min parameter is the zoom level. The method returns the distinct valid tiles around the
   * line in first-seen order: the source tiles and their rings, taken in the order of the source
   * tiles.
   */
  public final List computeTiles(int min, int repeatX) {
    AbstractCollection tileSet = new LinkedHashSet<>();
    AbstractCollection visitedTiles = new LinkedHashSet<>();
    List points = this.points;
    GeoPoint2 midPoint = (GeoPoint2) points.get(points.size() / 2);
    midPoint.getLongitude();
    // Only the middle vertex's latitude goes into metersPerPixel, so one spacing value serves the
    // whole line. With three points this is points.get(1), because 3 / 2 is 1.
    double scale = midPoint.getLatitude2();
    MapProjection2 projection = this.projection;
    // This is the distance limit passed to interpolate for every gap: the per-pixel value at this
    // zoom and latitude, times half the tile size.
    double tileDistancePixels = projection.metersPerPixel(scale, min, 1.0F, 256) * scaleFactor;
    ArrayList tileEdgeContour = new ArrayList<>();
    GeoPoint2 tileFirstTime = null;

    // densify the line so that no gap between two points skips a tile
    for (GeoPoint2 point : (List<GeoPoint2>) points) {
      // The first vertex has no predecessor, so it is added alone. Each later vertex is added
      // after the points that interpolate returned for the gap from the previous vertex.
      if (tileFirstTime != null) {
        ArrayList segments = this.segmenter.interpolate(tileFirstTime, point, tileDistancePixels);
        if (!segments.isEmpty()) {
          tileEdgeContour.addAll(segments);
        }
        tileEdgeContour.add(point);
      } else {
        tileEdgeContour.add(point);
      }
      tileFirstTime = point;
    }

    // One TileIndex2 is reused for every point. latLonToTile writes x and y into it, and they are
    // copied into a new TileRef right away, before the next point overwrites them.
    TileIndex2 tileSource = new TileIndex2();
    // for each point in edge contour
    for (GeoPoint2 edgeTileContour : (ArrayList<GeoPoint2>) tileEdgeContour) {
      projection.latLonToTile(
          edgeTileContour.getLongitude(),
          edgeTileContour.getLatitude2(),
          min,
          this.tileSize,
          tileSource,
          true);
      TileRef tileKey = new TileRef(min, tileSource.x, tileSource.y);
      if (visitedTiles.contains(tileKey)) {
        tileKey.toString();
      }
      // visitedTiles is a LinkedHashSet, so a tile hit by several points is kept once, in its
      // first position, as TileRef equality decides.
      visitedTiles.add(tileKey);
    }

    // for each source tile, collect the neighbouring tiles up to repeatX rings away
    for (TileRef originalTile : new ArrayList<TileRef>(visitedTiles)) {
      long tileX = originalTile.x;
      long tileY = originalTile.y;
      ArrayList tileCoverage = new ArrayList<>();
      // The source tile goes in without a validity check. The filter after the rings drops it if
      // isValid rejects it.
      tileCoverage.add(originalTile);
      int range = 1;
      // With repeatX below 1 no rings are added, so only the source tiles themselves are included
      // in the result.
      if (1 <= repeatX) {
        while (true) {
          // (range << 1) / 2 equals range, so ring r has its x edges at tileX ± r and its y edges
          // at tileY ± r.
          long offset = (range << 1) / 2;
          long x1 = tileX - offset;
          long x2 = tileX + offset;
          long y1 = tileY - offset;
          long y2 = tileY + offset;
          // Each edge walks 2 * range cells, starting one step past a corner, so the four edges
          // cover the 8 * range perimeter cells exactly once. For range 1 around (10,10): top
          // (10,9),(11,9); right (11,10),(11,11); bottom (10,11),(9,11); left (9,10),(9,9).
          long distance = range;
          // top edge of the ring
          long x = tileX + 1L - distance;
          long xEnd = tileX + distance;
          if (x <= xEnd) {
            while (true) {
              TileRef tile = new TileRef(originalTile.zoom, x, y1);
              if (tile.isValid()) {
                tileCoverage.add(tile);
              }
              if (x == xEnd) {
                break;
              }
              x += 1L;
            }
          }
          // right edge of the ring
          long y = tileY + 1L - distance;
          long yEnd = tileY + distance;
          if (y <= yEnd) {
            while (true) {
              TileRef tile = new TileRef(originalTile.zoom, x2, y);
              if (tile.isValid()) {
                tileCoverage.add(tile);
              }
              if (y == yEnd) {
                break;
              }
              y += 1L;
            }
          }
          // bottom edge of the ring
          long xBack = xEnd - 1L;
          long xStart = tileX - distance;
          if (xStart <= xBack) {
            while (true) {
              TileRef tile = new TileRef(originalTile.zoom, xBack, y2);
              if (tile.isValid()) {
                tileCoverage.add(tile);
              }
              if (xBack == xStart) {
                break;
              }
              xBack += -1L;
            }
          }
          // left edge of the ring
          long yBack = yEnd - 1L;
          long yStart = tileY - distance;
          if (yStart <= yBack) {
            while (true) {
              TileRef tile = new TileRef(originalTile.zoom, x1, yBack);
              if (tile.isValid()) {
                tileCoverage.add(tile);
              }
              if (yBack == yStart) {
                break;
              }
              yBack += -1L;
            }
          }
          // Rings grow from 1 up to repeatX inclusive. A repeatX of 2 gives 8 + 16 = 24 candidate
          // cells per source tile before the validity filter.
          if (range == repeatX) {
            break;
          }
          range++;
        }
      }

      // Only tiles that pass isValid reach tileSet. Being a LinkedHashSet, tileSet also merges
      // tiles that appear in the rings of several source tiles.
      for (TileRef tileV2 : (ArrayList<TileRef>) tileCoverage) {
        if (tileV2.isValid()) {
          tileSet.add(tileV2);
        }
      }
    }
    // The result is a new list in the insertion order of tileSet.
    return new ArrayList(tileSet);
  }
}
