/*
 * Renders fixed-size bitmaps either of a geographic path or of cached map tiles starting at a
 * point, and crops them to a bordered circle when the shape is Circular. renderPath projects
 * points with a Web Mercator projection, scales them to fit inside the bitmap minus a stroke
 * margin, and draws the simplified line plus start and end dots. renderTile decodes tile files
 * from the cache directory and paints them at their pixel offsets, reporting whether any were
 * missing. Both hand their bitmap to toCircle for the circular shape, and toCircle reuses the
 * instance's bounds rectangle and fill paint, so calls on one instance share that state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.List;

public final class ShapedBitmapMaker {
    public final int width, height;
    /**
     * Root directory for cached tile files, resolved from the context at construction.
     */
    public final File cacheDir;

    /**
     * Shared paint: toCircle replaces its shader on each call and renderTile draws tiles with it.
     */
    public final Paint fillPaint = PaintFactory.createPaint(true);

    /**
     * Scratch rectangle; toCircle resets it and then insets it for the border.
     */
    public final RectF bounds;

    /**
     * Chooses whether renderPath and renderTile finish through toCircle.
     */
    public MarkerShape shape;

    /**
     * Set to true by the constructor, so toCircle always draws the border ring.
     */
    public final boolean hasBorder;
    public final Paint borderPaint = PaintFactory.createPaint(true);

    public ShapedBitmapMaker(Context ctx, int width, int height, MarkerShape shape) {
        if (ctx == null)
            throw new NullPointerException();

        if (shape == null)
            throw new NullPointerException();

        this.width = width;
        this.height = height;

        this.shape = shape;
        this.cacheDir = ModifierUtils.getCacheRoot(ctx);

        hasBorder = true;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is one dip wide, resolved from a dimension resource so it scales with
        // screen density.
        borderPaint.setStrokeWidth(ctx.getResources().getDimension(R.dimen.dip1));
        borderPaint.setColor(Color.LTGRAY);
        bounds = new RectF(0, 0, width, height);
        ValueFactory factory = new ValueFactory((byte) 8);
        new LazyValue(factory);
    }

    /**
     * Returns a new bitmap of this size showing input inside an oval (a circle when width equals
     * height) with a gray ring, and recycles input, so callers must not use input afterwards.
     */
    public final Bitmap toCircle(Bitmap input) {
        final Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(circle);
        // The shader draws input at its own scale from the top-left; both callers pass a bitmap of
        // exactly this size.
        final BitmapShader b = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(b);

        // Reset first because an earlier call left bounds inset by half the stroke.
        bounds.set(0, 0, width, height);
        canvas.drawOval(bounds, fillPaint);

        if (hasBorder) {
            // Insetting by half the stroke keeps the whole ring inside the bitmap; a stroke
            // centered on the edge would lose its outer half.
            bounds.inset(borderPaint.getStrokeWidth() / 2, borderPaint.getStrokeWidth() / 2);
            canvas.drawOval(bounds, borderPaint);
        }

        input.recycle();

        return circle;
    }

    public static Bitmap renderPath(ShapedBitmapMaker mapper, List<GeoPoint2> gpList, PathStyle pathStyle) {
        final MapProjection2 mp = new WebMercatorProjection();
        final Paint dotPaint = (Paint) pathStyle.dotPaint;

        final float bitmapWidth = mapper.width;
        final float bitmapHeight = mapper.height;

        final float strokeW;
        // For a circular result the margin grows by half the square's diagonal minus half its
        // side. Example: 100x100 gives maxHalf 50, dist about 70.7, distance 20, so a stroke of 4
        // yields a margin of 24.
        if (mapper.shape == MarkerShape.Circular) {
            float strokeWidth = ((Paint) pathStyle.strokePaint).getStrokeWidth();
            double max = java.lang.Math.max(mapper.width, mapper.height);
            double maxHalf = max / 2;
            double d = Math.pow(maxHalf, 2);
            double dist = Math.sqrt(2 * d);
            int distance = (int) (float) (dist - maxHalf);
            strokeW = strokeWidth + distance;
        } else {
            strokeW = ((Paint) pathStyle.strokePaint).getStrokeWidth();
        }

        // iw and ih are the drawable area left after the margin, and diffW and diffH are half the
        // margin, which centers that area. Example: width 100 and strokeW 24 give iw 76 and diffW
        // 12.
        final float iw = bitmapWidth - strokeW;
        final float ih = bitmapHeight - strokeW;
        final float diffW = (bitmapWidth - iw) / 2.0f;
        final float diffH = (bitmapHeight - ih) / 2.0f;
        final float imgWHalf = iw / 2.0f;
        final float imgHHalf = ih / 2.0f;

        final Bitmap bmp = Bitmap.createBitmap(mapper.width, mapper.height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);

        if (pathStyle.drawBackground) {
            canvas.drawColor(Color.WHITE);
        }

        final GeoBounds bounds = GeoBounds.WORLD;

        // Bounding box of all points; projecting west/north gives the top-left pixel and
        // east/south the bottom-right.
        final GeoBounds pathBBox = Lists.boundsOf(gpList);

        final LatLonPoint tmpProjPoint = new LatLonPoint();
        // Projection uses a fixed zoom 18 with 256-pixel tiles; the absolute pixel size cancels
        // out because scale divides by these same projected extents.
        mp.latLonToPixel(pathBBox.west, pathBBox.north, 18, 256, tmpProjPoint);
        final double minX = tmpProjPoint.x;
        final double minY = tmpProjPoint.y;
        mp.latLonToPixel(pathBBox.east, pathBBox.south, 18, 256, tmpProjPoint);
        final double maxX = tmpProjPoint.x;
        final double maxY = tmpProjPoint.y;

        final double fullWidth = maxX - minX;
        final double fullHeight = maxY - minY;

        final double scaleX = iw / fullWidth;
        final double scaleY = ih / fullHeight;
        // The smaller scale keeps the aspect ratio and fits both axes; the other axis is then
        // centered with offX or offY.
        // A path with no extent on either axis gets a finite scale so it is drawn at the center.
        final double minScale = java.lang.Math.min(scaleX, scaleY);
        final double scale = Double.isInfinite(minScale) ? 1.0 : minScale;

        final float offX;
        // Centers horizontally when the scaled path is narrower than the area. Example: iw 76 and
        // a scaled width of 40 give offX = 38 - 20 = 18.
        if ((fullWidth * scale) < iw) {
            offX = (float) (imgWHalf - ((fullWidth * scale) / 2.0f));
        } else
            offX = 0;

        final float offY;
        if ((fullHeight * scale) < ih) {
            offY = (float) (imgHHalf - ((fullHeight * scale) / 2.0f));
        } else
            offY = 0;

        final PointF dotPositionPix = new PointF();

        final PhotoLinker simplifier = new PhotoLinker(new TextListener((byte) 9), new GeoPoint4(0.0, 0.0), (byte) 7);
        // Simplification tolerance is the box's corner distance per drawable pixel times the width
        // of this instance's fill paint.
        final double degPerPixelWidth = pathBBox.maxCornerDistance() / iw;
        final float maxDistDeg = (float) (degPerPixelWidth * mapper.fillPaint.getStrokeWidth());
        final Iterable<GeoPoint2> plainGPIter = simplifier.simplify(maxDistDeg, gpList);

        final Path path = new Path();

        // The first simplified point starts the path with moveTo and each later one extends it
        // with lineTo; an empty result leaves the path empty.
        int cnt = 0;
        for (GeoPoint2 gp : plainGPIter) {
            projectPoint(mp, tmpProjPoint, minX, scale, offX, diffW, minY, offY, diffH, gp, dotPositionPix);
            if (cnt == 0) {
                path.moveTo(dotPositionPix.x, dotPositionPix.y);
            } else {
                path.lineTo(dotPositionPix.x, dotPositionPix.y);
            }
            cnt++;
        }
        canvas.drawPath(path, (Paint) pathStyle.strokePaint);

        // Closing joins the last point back to the first for the fill, after the open line has
        // already been stroked.
        final Paint fillPaint = (Paint) pathStyle.fillPaint;
        if (fillPaint != null) {
            path.close();
            canvas.drawPath(path, fillPaint);
        }

        // Start and end dots use the first and last original points, not the simplified ones, with
        // a radius of half the stroke width.
        GeoPoint2 gp = (GeoPoint2) CollectionUtils.first(gpList);
        projectPoint(mp, tmpProjPoint, minX, scale, offX, diffW, minY, offY, diffH, gp, dotPositionPix);
        dotPaint.setColor(pathStyle.startColor);
        float dotRadius = ((Paint) pathStyle.strokePaint).getStrokeWidth() * 0.5f;
        canvas.drawCircle(dotPositionPix.x, dotPositionPix.y, dotRadius, dotPaint);

        gp = (GeoPoint2) CollectionUtils.last(gpList);
        projectPoint(mp, tmpProjPoint, minX, scale, offX, diffW, minY, offY, diffH, gp, dotPositionPix);
        dotPaint.setColor(pathStyle.endColor);
        canvas.drawCircle(dotPositionPix.x, dotPositionPix.y, dotRadius, dotPaint);

        // The circular shape crops the result, and toCircle recycles bmp.
        switch (mapper.shape) {
            case Circular:
                return mapper.toCircle(bmp);

            default:
                return bmp;
        }
    }

    /**
     * Maps a point to bitmap pixels as its projected pixel minus the box's top-left, times scale,
     * plus the centering offset and half the margin; it overwrites tmpProjPoint and writes the
     * result into dotPositionPix.
     */
    public static void projectPoint(final MapProjection2 mp, final LatLonPoint tmpProjPoint, final double minX, final double scale, final float offX, final float diffW, final double minY, final float offY, final float diffH, GeoPoint2 gp, PointF dotPositionPix) {
        mp.latLonToPixel(gp.getLongitude(), gp.getLatitude2(), 18, 256, tmpProjPoint);
        double posX = (((tmpProjPoint.x - minX) * scale) + offX) + diffW;
        double posY = (((tmpProjPoint.y - minY) * scale) + offY) + diffH;
        dotPositionPix.set((float) posX, (float) posY);
    }

    /**
     * Builds a width-by-height image whose top-left corner is the given point at zoom z, painting
     * each cached tile that overlaps it.
     */
    public final TileResult renderTile(TiledMapLayer tp, GeoPoint4 gp, int z) {
        if (gp == null)
            throw new NullPointerException();

        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null)
            throw new NullPointerException();

        final Canvas canvas = new Canvas(bitmap);
        // The opaque white background shows wherever a tile is missing.
        canvas.drawARGB(255, 255, 255, 255);

        final double lon = gp.longitude;
        final double lat = gp.latitude;

        final WebMercatorProjection mp = new WebMercatorProjection();
        final int tileSize = tp.tileSize;
        // World size in pixels at zoom z; the long cast before the shift avoids int overflow at
        // high zooms. Example: 256 << 3 = 2048.
        final long mapSize = (long) tileSize << z;
        final double bitmapPixX = mapSize * ((lon + 180) / 360);
        final double bitmapPixY = mp.latToMercatorY(lat, z, tileSize);

        // -ceil(-v / size) equals floor(v / size), the index of the tile holding the point.
        // Example: 300 / 256 = 1.17 gives tile 1.
        final long tileStartX = (long) -Math.ceil(-bitmapPixX / tileSize);
        final long tileStartY = (long) -Math.ceil(-bitmapPixY / tileSize);
        // Tile indices holding the right and bottom edges, truncated toward zero.
        final long tileEndX = (long) ((width + bitmapPixX) / tileSize);
        final long tileEndY = (long) ((bitmapPixY + height) / tileSize);

        CacheKey4 tip;
        boolean downloadComplete = true;

        // Tiles land at separate offsets, so walking from the last index back to the first gives
        // the same image.
        for (long y = tileEndY; y >= tileStartY; y--) {
            for (long x = tileEndX; x >= tileStartX; x--) {
                tip = new CacheKey4(tp, x, y, z);
                File f = tip.resolveFile(cacheDir);

                Bitmap b = null;
                if (f != null && f.exists()) {
                    b = BitmapFactory.decodeFile(f.getAbsolutePath());
                }

                // A missing or undecodable file marks the result incomplete and leaves the white
                // background there.
                if (b != null) {
                    // Offset of the tile relative to the point; a negative value places the first
                    // tile partly off the canvas.
                    float addX = (float) ((x * tileSize) - bitmapPixX);
                    float addY = (float) ((y * tileSize) - bitmapPixY);
                    canvas.drawBitmap(b, addX, addY, fillPaint);
                    // Each decoded tile is recycled right after it is drawn.
                    b.recycle();

                } else {
                    downloadComplete = false;
                }
            }
        }

        switch (shape) {
            case Circular:
                return new TileResult(toCircle(bitmap), downloadComplete);

            default:
                return new TileResult(bitmap, downloadComplete);
        }
    }
}
