/*
 * Draws a UTM grid over a map view on each draw call. At every zoom it traces the zone boundary
 * meridians and the latitude band parallels in view. At zoom 4 and 5 it also centres a
 * zone-and-band label such as "32V" in each cell. From zoom 6 it works inside the zone and band
 * under the map centre: it clips the visible bounds to that cell, converts the corners to easting
 * and northing, steps through them at spacings from lonStep and latStep, draws a sized dot or a
 * cross at each visible grid point, and labels rows and columns along the edges. Scratch objects
 * are shared between draw and the step methods: lonStep and latStep read viewRect and utmPoint3,
 * which draw sets first, and they overwrite utmPoint1, utmPoint2, geoScratch, tmpPoint and
 * rotationMatrix on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.view.View;

import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Objects;

public final class UtmGridOverlay extends MapOverlay {

    public final UtmConverter utmProjection;
    /**
     * Receives each grid point converted back to latitude and longitude while the grid is drawn.
     */
    public final LatLonPoint latLonScratch;
    /**
     * Two-slot output of UtmConverter.getZoneBounds; the drawing code reads both slots as latitude
     * limits of the band it asked for.
     */
    public final double[] utmBuffer;

    /**
     * utmPoint1 is draw's working point and lonStep/latStep's first probe, utmPoint2 their second
     * probe, and utmPoint3 keeps the map centre's conversion so the probes can be reset to it.
     */
    public final UtmPoint utmPoint1;
    public final UtmPoint utmPoint2;
    public final UtmPoint utmPoint3;

    public final GeoPoint4 geoScratch;
    public final float[] tmpPoint;
    public final float[] tmpPoint2;
    public final Matrix rotationMatrix;
    public final RectF viewRect;
    public final Rect clipRect;
    public final GeoBounds mapBounds;
    public final GeoBounds gridBounds;
    public final GeoBounds clipExtent;
    public final CursorPoint endPoint;
    public final RectF labelRect;

    /**
     * Divisor mantissas tickLevel tries at each power of ten, coarsest first.
     */
    public final double[] tickSteps;
    /**
     * Mantissas niceStep chooses from, so every spacing is 1, 2 or 5 times a power of ten.
     */
    public final double[] niceSteps;

    /**
     * Latitude ends of the ordinary zone meridians, taken from UtmConverter.BAND_BOUNDARIES.
     */
    public final double westEdge;
    public final double eastEdge;

    /**
     * Source of GridTag objects; draw sets usedCount to 0 each frame before obtaining tags again.
     */
    public final ObjectPool3 tagPool;
    /**
     * Keyed by easting, the first visible grid point of each column, used for the bottom labels;
     * longitudeTags does the same per northing row for the left labels.
     */
    public final HashMap<Double, GridTag> latitudeTags;
    public final HashMap<Double, GridTag> longitudeTags;
    /**
     * Per-frame tickLevel results by northing, since each northing repeats in every easting
     * column.
     */
    public final HashMap<Double, Integer> valueCache;

    public final CrossMarker crossMarker;

    public final Icon2 degreeLabel;
    public final Icon2 leftLabel;
    public final Icon2 bottomLabel;
    public final Icon2 zoneLabel;

    public final Paint dotPaint;

    /**
     * Pixel sizes from dimension resources: minLabelSpacing sets the dot spacing, while edgeMin,
     * edgeMinY and edgePadding keep the zone label inside the view.
     */
    public final float minLabelSpacing;
    public final float edgeMin;
    public final float edgeMinY;
    public final float edgePadding;
    /**
     * Dot radius per tick level, index 0 for the coarsest values; drawDot indexes it directly.
     */
    public final float[] dotRadii;

    public static final DecimalFormat INTEGER_FORMAT = new DecimalFormat("0");

    /**
     * Returns three times the difference of the decimal exponents of a and b, counting a zero
     * input as exponent 0; for a = 450000 and b = 1000 it gives 5 * 3 - 3 * 3 = 6. draw passes it
     * to tickLevel as the limit that scales levels.
     */
    public static int magnitudeDiff(double a, double b) {
        final double absA = Math.abs(a);
        int magA = 0;
        if (a != 0.0) magA = (int) Math.floor(Math.log10(absA));
        final double absB = Math.abs(b);
        int magB = 0;
        if (b != 0.0) magB = (int) Math.floor(Math.log10(absB));
        return magA * 3 - magB * 3;
    }

    /**
     * Builds every scratch object once so draw allocates none per frame; labelSize, the primary
     * and secondary colours, bottomOffset and labelSpacing are inherited fields.
     */
    public UtmGridOverlay(Context ctx) {
        super(ctx);
        // --- Initialize immutable fields ---
        utmProjection = new UtmConverter();
        latLonScratch = new LatLonPoint();
        utmBuffer = new double[2];
        labelRect = new RectF();
        clipRect = new Rect();
        viewRect = new RectF();
        endPoint = new CursorPoint();
        geoScratch = new GeoPoint4();
        rotationMatrix = new Matrix();
        tmpPoint = new float[2];
        tmpPoint2 = new float[2];
        niceSteps = new double[]{1.0, 2.0, 5.0};
        tagPool = new ObjectPool3(new ObjectFactory((byte) 5));
        latitudeTags = new HashMap<>();
        longitudeTags = new HashMap<>();
        valueCache = new HashMap<>();
        westEdge = UtmConverter.BAND_BOUNDARIES[20];
        eastEdge = UtmConverter.BAND_BOUNDARIES[0];
        utmPoint1 = new UtmPoint();
        utmPoint2 = new UtmPoint();
        utmPoint3 = new UtmPoint();
        mapBounds = new GeoBounds();
        gridBounds = new GeoBounds();
        clipExtent = new GeoBounds();
        crossMarker = new CrossMarker();

        Resources resources = ctx.getResources();
        // degreeLabel shows zone-and-band text at zoom 4 and 5; leftLabel shows northing values
        // and bottomLabel easting values.
        degreeLabel = new Icon2(ctx, null, labelSize, primaryColor, primaryHaloColor, null, null, 224);

        float dimension = resources.getDimension(R.dimen.sp18);
        zoneLabel = new Icon2(ctx, null, dimension, -1, -869020621, HorizontalAlign.RIGHT, HorizontalAlignment.BOTTOM, 128);
        Paint paint = PaintFactory.createPaint(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-872415232);
        dotPaint = paint;
        tickSteps = new double[]{10.0, 5.0, 2.0};
        edgePadding = resources.getDimension(R.dimen.dip64);
        edgeMin = resources.getDimension(R.dimen.dip8);
        edgeMinY = resources.getDimension(R.dimen.dip72);


        this.bottomOffset = resources.getDimension(R.dimen.dip6);
        dotRadii = new float[]{
                resources.getDimension(R.dimen.dp4), resources.getDimension(R.dimen.dip3),
                resources.getDimension(R.dimen.dip2), resources.getDimension(R.dimen.dip1)
        };
        leftLabel = new Icon2(ctx, null, labelSize, primaryColor, primaryHaloColor, HorizontalAlign.CENTER, HorizontalAlignment.TOP, 128);
        bottomLabel = new Icon2(ctx, null, labelSize, secondaryColor, secondaryHaloColor, HorizontalAlign.RIGHT, HorizontalAlignment.CENTER, 128);
        float dimension2 = resources.getDimension(R.dimen.dp8);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        float dimension3 = resources.getDimension(R.dimen.dp1);
        new TextShadow(ctx, dimension2, -16777216, 872415231, HorizontalAlignment.BOTTOM, dimension3, 512).padding = resources.getDimension(R.dimen.dip6);
        minLabelSpacing = resources.getDimension(R.dimen.dip24);
        // Step used for edge labels: at least minLabelSpacing and at least seven dp8 units, so
        // labels can be sparser than the dots, which use minLabelSpacing.
        this.labelSpacing = Math.max(minLabelSpacing, 7.0f * dimension2);
    }

    @Override
    public final String getTitle(Context ctx) {
        String string = ctx.getString(R.string.overlay_grid_utm);
        return string;
    }

    @Override
    public final void draw(Canvas canvas, MapView3 map, DrawContext drawContext, Matrix matrix) {
        float edgePad = edgePadding;
        Icon2 zoneLbl = zoneLabel;
        float labelSpacing = minLabelSpacing;
        GeoBounds bounds = clipExtent;
        // utmPt is the same object as utmPoint1 and geoCenter the same as geoScratch, so every
        // lonStep or latStep call below overwrites both; anything needed afterwards is copied into
        // locals first.
        UtmPoint utmPt = utmPoint1;

        GeoPoint4 geoCenter = geoScratch;
        map.getMapCenter(geoCenter);
        double centerLon = geoCenter.longitude;
        double centerLat = geoCenter.latitude;

        GeoBounds viewBounds = mapBounds;
        map.getVisibleBounds(viewBounds);
        double boundsNorth = viewBounds.north;
        double boundsSouth = viewBounds.south;
        double boundsEast = viewBounds.east;
        double boundsWest = viewBounds.west;

        int zoom = map.getZoomLevel();

        int zone;
        // zone boundary meridians
        for (int zone2 = 1; zone2 < 61; zone2++) {
            double meridian = (zone2 - 1) * 6 - 180.0;
            if (meridian > boundsWest && meridian < boundsEast) {
                // Zones 1, 30 and 60 are drawn from 85 to -85 degrees latitude; all other zones
                // use westEdge and eastEdge or the band limits below.
                if (zone2 == 30 || zone2 == 1 || zone2 == 60) {
                    map.latLonsToPixels(85.0, meridian, -85.0, meridian, pointStart, pointEnd, true);
                    drawGridLine(canvas, pointStart, pointEnd, 0);
                } else if (zone2 >= 32 && zone2 <= 37) {
                    UtmConverter.getZoneBounds("X", this.utmBuffer);
                    double zoneSouth = this.utmBuffer[1];
                    double zoneWest = this.utmBuffer[0];
                    // Zone 32's 6 degree meridian leaves out band V, whose boundary is drawn at 3
                    // degrees instead, and a 9 degree piece spans band X.
                    if (zone2 == 32) {
                        UtmConverter.getZoneBounds("V", this.utmBuffer);
                        double zoneSouth2 = this.utmBuffer[1];
                        double zoneWest2 = this.utmBuffer[0];
                        map.latLonsToPixels(zoneWest, meridian, zoneSouth2, meridian, pointStart, pointEnd, false);
                        drawGridLine(canvas, pointStart, pointEnd, 0);
                        map.latLonsToPixels(zoneWest2, meridian, this.eastEdge, meridian, pointStart, pointEnd, false);
                        drawGridLine(canvas, pointStart, pointEnd, 0);
                        double zoneNorth = meridian - 3.0;
                        map.latLonsToPixels(zoneSouth2, zoneNorth, zoneWest2, zoneNorth, pointStart, pointEnd, false);
                        drawGridLine(canvas, pointStart, pointEnd, 0);
                        double mrdNorth2 = zoneNorth + 6.0;
                        map.latLonsToPixels(zoneSouth, mrdNorth2, zoneWest, mrdNorth2, pointStart, pointEnd, false);
                        drawGridLine(canvas, pointStart, pointEnd, 0);
                    } else {
                        map.latLonsToPixels(zoneWest, meridian, this.eastEdge, meridian, pointStart, pointEnd, false);
                        drawGridLine(canvas, pointStart, pointEnd, 0);
                        // Zones 34 and 36 add a boundary 3 degrees east of their meridian,
                        // spanning band X.
                        if (zone2 == 34 || zone2 == 36) {
                            double mrdNorth = meridian + 3.0;
                            map.latLonsToPixels(zoneSouth, mrdNorth, zoneWest, mrdNorth, pointStart, pointEnd, false);
                            drawGridLine(canvas, pointStart, pointEnd, 0);
                        }
                    }
                } else {
                    map.latLonsToPixels(this.westEdge, meridian, this.eastEdge, meridian, pointStart, pointEnd, true);
                    drawGridLine(canvas, pointStart, pointEnd, 0);
                }
            }
        }
        // latitude band boundaries
        double parallelEast = Math.min(viewBounds.west, viewBounds.east);
        double parallelWest = Math.max(viewBounds.west, viewBounds.east);
        int band = 0;
        // Each of the 20 bands contributes the limit in slot 0 of its bounds; the last band's slot
        // 1 limit is drawn after the loop so both ends of the band range appear.
        while (true) {
            if (band >= 20) {
                break;
            }
            String bandLetter = UtmConverter.BAND_LETTERS[band];
            UtmConverter.getZoneBounds(bandLetter, utmBuffer);
            double parallel = utmBuffer[0];
            if (parallel > boundsSouth && parallel < boundsNorth) {
                map.latLonsToPixels(parallel, parallelEast, parallel, parallelWest, pointStart, pointEnd, true);
                drawGridLine(canvas, pointStart, pointEnd, 0);
            }
            band++;
        }
        UtmConverter.getZoneBounds(UtmConverter.BAND_LETTERS[19], utmBuffer);
        double parallel2 = utmBuffer[1];
        if (parallel2 > boundsSouth && parallel2 < boundsNorth) {
            map.latLonsToPixels(parallel2, parallelEast, parallel2, parallelWest, pointStart, pointEnd, true);
            drawGridLine(canvas, pointStart, pointEnd, 0);
        }
        // grid zone designator labels
        if (4 <= zoom && zoom < 6) {
            for (zone = 1; zone <= 60; zone++) {
                double meridian2 = (zone - 1) * 6 - 180.0;
                double mrdNorth4 = zone * 6 - 180.0;
                if (mrdNorth4 > boundsWest && meridian2 < boundsEast) {
                    int bandIndex = 0;
                    while (true) {
                        if (bandIndex >= 20) {
                            break;
                        }
                        String bandLetter2 = UtmConverter.BAND_LETTERS[bandIndex];
                        UtmConverter.getZoneBounds(bandLetter2, utmBuffer);
                        double zoneSouth3 = this.utmBuffer[1];
                        double zoneWest3 = this.utmBuffer[0];

                        if (zoneWest3 <= boundsNorth || zoneSouth3 >= boundsSouth) {
                            double labelWest = meridian2;
                            double labelEast = mrdNorth4;
                            // In band V, zone 31 narrows by 3 degrees on its east side and zone 32
                            // widens by 3 degrees westward, so the label centres in the cell as it
                            // is drawn.
                            if ("V".equals(bandLetter2)) {
                                if (zone == 31) {
                                    labelEast -= 3.0;
                                } else if (zone == 32) {
                                    labelWest -= 3.0;
                                }
                            } else if ("X".equals(bandLetter2)) {
                                if (zone == 32 || zone == 34 || zone == 36) {
                                    break;
                                }
                                if (zone == 31 || zone == 33 || zone == 35) {
                                    labelEast += 3.0;
                                }
                                if (zone == 33 || zone == 35 || zone == 37) {
                                    labelWest -= 3.0;
                                }
                            }

                            // The label sits at the centre of the pixel rectangle between the
                            // cell's two corners, and its text joins zone and letter, e.g. 32V.
                            map.latLonToPixel(zoneSouth3, labelWest, pointStart, true);
                            map.latLonToPixel(zoneWest3, labelEast, endPoint, true);
                            labelRect.set(pointStart.x, pointStart.y, endPoint.x, endPoint.y);
                            String str = zone + bandLetter2;
                            degreeLabel.setText(str);
                            float centerX = labelRect.centerX();
                            float centerY = labelRect.centerY();
                            MapGridOverlay.drawLabel(degreeLabel, canvas, centerX, centerY, 8);
                        }
                        bandIndex++;
                    }
                }
            }
        }

        // The grid is confined to one cell: the centre's latitude band, between the longitudes
        // getCentralLongitude returns for the centre zone and the next zone.
        GeoBounds zoneGrid = gridBounds;

        int zoneNumber = UtmConverter.getZoneNumber(centerLon, centerLat);
        String bandLetter3 = UtmConverter.getLatitudeBand(centerLat);
        double[] bandBounds = this.utmProjection.tmpOut;
        UtmConverter.getZoneBounds(bandLetter3, bandBounds);
        double centralLon = UtmConverter.getCentralLongitude(zoneNumber, bandLetter3);
        double centralLon2 = UtmConverter.getCentralLongitude(zoneNumber + 1, bandLetter3);
        zoneGrid.set(bandBounds[1], centralLon2, bandBounds[0], centralLon);
        if (zoom >= 6) {
            // Tags, tick cache and the pool's usedCount are reset so nothing from the previous
            // frame is reused by key.
            this.latitudeTags.clear();
            this.longitudeTags.clear();
            ObjectPool3 objectPool3 = this.tagPool;
            objectPool3.usedCount = 0;
            this.valueCache.clear();
            float mapRotation = map.getMapRotation();
            Rect rect = this.clipRect;
            map.getViewRect(rect);
            this.viewRect.set(rect);
            // Any IllegalArgumentException thrown inside stops the grid, edge labels and zone
            // label for this frame; what was already drawn stays.
            try {
                this.utmProjection.toUtm(geoCenter, utmPt);
                UtmPoint utmPoint3 = this.utmPoint3;
                // utmPoint3 keeps the centre's conversion so lonStep and latStep can seed their
                // probes from it.
                utmPoint3.setFrom(utmPt);
                bounds.copyFrom(viewBounds);
                // Clamps the view bounds to the centre cell; if they do not intersect, the full
                // view bounds are kept.
                if (bounds.intersects(zoneGrid)) {
                    if (bounds.west < zoneGrid.west) bounds.west = zoneGrid.west;
                    if (bounds.north > zoneGrid.north) bounds.north = zoneGrid.north;
                    if (bounds.east > zoneGrid.east) bounds.east = zoneGrid.east;
                    if (bounds.south < zoneGrid.south) bounds.south = zoneGrid.south;
                }
                // All four corners are converted and the extremes kept, because the corners of a
                // latitude-longitude box do not share eastings or northings in UTM.
                bounds.writeNorthWest(geoCenter);
                this.utmProjection.toUtmWithZone(geoCenter, utmPt);
                double minE = utmPt.easting;
                double minN = utmPt.northing;
                bounds.writeNorthEast(geoCenter);
                this.utmProjection.toUtmWithZone(geoCenter, utmPt);
                double minE2 = Math.min(minE, utmPt.easting);
                double maxE = Math.max(minE, utmPt.easting);
                double minN2 = Math.min(minN, utmPt.northing);
                double maxN = Math.max(minN, utmPt.northing);
                bounds.writeSouthEast(geoCenter);
                this.utmProjection.toUtmWithZone(geoCenter, utmPt);
                double minE3 = Math.min(minE2, utmPt.easting);
                double maxE2 = Math.max(maxE, utmPt.easting);
                double minN3 = Math.min(minN2, utmPt.northing);
                double maxN2 = Math.max(maxN, utmPt.northing);
                bounds.writeSouthWest(geoCenter);
                this.utmProjection.toUtmWithZone(geoCenter, utmPt);
                double minE4 = Math.min(minE3, utmPt.easting);
                double maxE3 = Math.max(maxE2, utmPt.easting);
                double minN4 = Math.min(minN3, utmPt.northing);
                double maxN3 = Math.max(maxN2, utmPt.northing);
                // latStep, measured along the screen vertical, spaces the easting columns, and
                // lonStep, measured along the screen horizontal, spaces the northing rows; both
                // calls overwrite utmPt and geoCenter.
                double lonStep = lonStep(map, labelSpacing);
                double latStep = latStep(map, labelSpacing);
                double startE = Preconditions3.floorToMultiple(minE4, latStep);
                double endE = Preconditions3.ceilToMultiple(maxE3, latStep);
                double startN = Preconditions3.floorToMultiple(minN4, lonStep);
                double endN = Preconditions3.ceilToMultiple(maxN3, lonStep);
                // Magnitude and limit for tickLevel, one pair for eastings and one for northings;
                // the northing limit uses the larger of the snapped start and end.
                int valueMagnitude = Preconditions3.digitCount(maxE3);
                int stepMagnitudeDiff = magnitudeDiff(maxE3, latStep);
                int lonMagnitude = Preconditions3.digitCount(maxN3);
                int lonStepMagnitudeDiff = magnitudeDiff(Math.max(startN, endN), lonStep);

                LatLonPoint latLon = latLonScratch;
                HashMap<Double, Integer> hashMap = this.valueCache;
                // A point gets a cross instead of a dot only when its easting and northing are
                // both multiples of 100000 and its combined tick level is 0.
                double MAJOR_DEGREE_INTERVAL = 100000.0;
                while (startE < endE) {
                    int stepE = tickLevel(startE, valueMagnitude, stepMagnitudeDiff);
                    boolean isLargeE = startE % MAJOR_DEGREE_INTERVAL == 0.0;
                    double firstN = startN;

                    // Walks each northing row of this easting column; startN is restored from
                    // firstN after every column.
                    while (startN < endN) {
                        utmPt.easting = startE;
                        utmPt.northing = startN;
                        // Each grid point is converted back to latitude and longitude and kept
                        // only inside the clamped bounds, then only if its pixel lies within the
                        // view rectangle.
                        this.utmProjection.fromUtm(utmPt, latLon);
                        if (bounds.contains(latLon.latitude, latLon.longitude)) {
                            map.latLonToPixel(latLon.latitude, latLon.longitude, pointStart, true);
                            if (this.viewRect.contains(pointStart.x, pointStart.y)) {
                                // Math.max takes the finer of the column and row levels, so a
                                // point gets the large level-0 dot only when both its easting and
                                // northing are coarse multiples.
                                int stepN = hashMap.containsKey(startN) ? hashMap.get(startN) : tickLevel(startN, lonMagnitude, lonStepMagnitudeDiff);
                                hashMap.put(startN, stepN);
                                int finalTickLevel = Math.max(stepE, stepN);
                                if (!isLargeE || startN % MAJOR_DEGREE_INTERVAL != 0.0 || finalTickLevel != 0) {
                                    drawDot(canvas, pointStart, finalTickLevel);
                                } else {
                                    // The cross is drawn with crossPaint in a frame translated to
                                    // the point and rotated with the map, with arms of length
                                    // dotRadii[0].
                                    float f4 = this.dotRadii[0];
                                    Paint paint = this.crossPaint;
                                    canvas.save();
                                    canvas.translate(pointStart.x, pointStart.y);
                                    canvas.rotate(mapRotation);
                                    canvas.drawLine(0.0f, -f4, 0.0f, f4, paint);
                                    canvas.drawLine(-f4, 0.0f, f4, 0.0f, paint);
                                    canvas.restore();
                                }
                                // Only the first visible point of each column and row is stored.
                                // If the pool returns null, null is stored, and because
                                // containsKey then holds, that column or row gets no label.
                                if (!this.latitudeTags.containsKey(startE)) {
                                    ObjectPool3 pool2 = this.tagPool;
                                    GridTag obj5 = (GridTag) pool2.obtain();
                                    if (obj5 != null) {
                                        obj5.set(utmPt, this.utmBuffer, pointStart);
                                    }
                                    this.latitudeTags.put(startE, obj5);
                                }
                                if (!this.longitudeTags.containsKey(startN)) {
                                    ObjectPool3 pool3 = this.tagPool;
                                    GridTag obj6 = (GridTag) pool3.obtain();
                                    if (obj6 != null) {
                                        obj6.set(utmPt, this.utmBuffer, pointStart);
                                    }
                                    this.longitudeTags.put(startN, obj6);
                                }
                            }
                        }
                        startN += lonStep;
                    }

                    startE += latStep;
                    startN = firstN;
                }

                // The label offset grows with |sin(2 * rotation)|: 0 at multiples of 90 degrees,
                // and three label sizes at 45 degrees.
                float abs = (float) Math.abs(Math.sin((mapRotation * 2.0f) * 0.017453292519943295d));
                float f9 = this.leftOffset + (this.labelSize * 3.0f * abs);
                // Edge labels step by the spacing measured with labelSpacing, so minN4 is rounded
                // up and maxN3 down to whole steps; for minN4 = 5012345.6 and a step of 1000,
                // ceil(5012.3456) = 5013 gives 5013000.
                double lonStep2 = lonStep(map, this.labelSpacing);
                if (minN4 % lonStep2 != 0.0) {
                    minN4 = (int) Math.ceil(minN4 / lonStep2) * lonStep2;
                }
                if (maxN3 % lonStep2 != 0.0) {
                    maxN3 = ((int) Math.floor(maxN3 / lonStep2)) * lonStep2;
                }

                // Draws northing labels first; once minN4 passes maxN3 it draws easting labels and
                // the zone label, then returns.
                while (true) {
                    NumberFormat format = INTEGER_FORMAT;
                    if (minN4 <= maxN3) {
                        // The Double key must equal a northing stepped by the grid loop exactly; a
                        // value with no visible grid point, or one that the grid loop never
                        // reached, finds no tag and is not labelled.
                        GridTag obj7 = this.longitudeTags.get(minN4);
                        if (obj7 != null) {
                            UtmPoint approxUtm = obj7.utm;
                            // Moves the tag's stored UTM point one easting step west and places
                            // the label there, so the tag itself is changed.
                            approxUtm.easting -= Math.abs(latStep);
                            this.utmProjection.fromUtm(approxUtm, latLon);
                            GeoPoint4 tagGeo = obj7.geo;
                            map.latLonToPixel(tagGeo.latitude, tagGeo.longitude, pointStart, true);
                            map.latLonToPixel(latLon.latitude, latLon.longitude, pointEnd, true);
                            leftLabel.offset = f9;
                            leftLabel.setText(format.format(minN4));
                            leftLabel.draw(canvas, pointEnd.x, pointEnd.y, map.getMapRotation());
                        }
                        minN4 += lonStep2;
                    } else {
                        // Easting labels follow the same pattern, rounded to the latStep spacing
                        // and placed one grid northing step south of each column's first visible
                        // point.
                        float f6 = bottomOffset + (labelSize * 3.0f * abs);
                        double btmStep = latStep(map, this.labelSpacing);
                        if (minE4 % btmStep != 0.0) {
                            minE4 = (int) Math.ceil(minE4 / btmStep) * btmStep;
                        }
                        if (maxE3 % btmStep != 0.0) {
                            maxE3 = ((int) Math.floor(maxE3 / btmStep)) * btmStep;
                        }
                        while (minE4 <= maxE3) {
                            GridTag obj10 = latitudeTags.get(minE4);
                            if (obj10 != null) {
                                UtmPoint obj11 = obj10.utm;
                                obj11.northing -= Math.abs(lonStep);
                                this.utmProjection.fromUtm(obj11, latLon);
                                GeoPoint4 tagGeo = obj10.geo;
                                map.latLonToPixel(tagGeo.latitude, tagGeo.longitude, pointStart, true);
                                map.latLonToPixel(latLon.latitude, latLon.longitude, pointEnd, true);
                                bottomLabel.offset = f6;
                                bottomLabel.setText(format.format(minE4));
                                bottomLabel.draw(canvas, pointEnd.x, pointEnd.y, map.getMapRotation());
                            }

                            minE4 += btmStep;
                        }

                        // utmPt was last written by the latStep call above, and its designator
                        // becomes the zone label.
                        zoneLbl.setText(utmPt.getZoneDesignator());
                        // The zone label anchors at the clamped bounds' north-west corner, held
                        // with x between edgeMin and width minus edgePadding and y between
                        // edgeMinY and height minus edgePadding.
                        map.latLonToPixel(bounds.north, bounds.west, pointStart, true);
                        pointStart.x = Math.min(((View) map).getWidth() - edgePad, Math.max(edgeMin, pointStart.x));
                        pointStart.y = Math.min(((View) map).getHeight() - edgePad, Math.max(edgeMinY, pointStart.y));
                        MapGridOverlay.drawLabel(zoneLbl, canvas, pointStart.x, pointStart.y, 8);
                        return;
                    }
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /**
     * Resizes the three value labels along with the overlay; zoneLabel keeps its own sp18 size.
     */
    @Override
    public final void setLabelSize(float textSize) {
        super.setLabelSize(textSize);
        this.degreeLabel.textPaint.setTextSize(textSize);
        this.leftLabel.textPaint.setTextSize(textSize);
        this.bottomLabel.textPaint.setTextSize(textSize);
    }

    /**
     * Draws a two-tone dot: an outer circle of radius dotRadii[index] and an inner one at 66
     * percent of it, using the first colours for level 0 and the regular colours otherwise; index
     * must be 0 to 3.
     */
    public final void drawDot(Canvas canvas, CursorPoint point, int index) {
        Objects.toString(point);

        int outerColor;
        int innerColor;
        float radius;
        float[] arr = this.dotRadii;
        if (index != 0) {
            outerColor = this.outerColor;
            innerColor = this.innerColor;
            if (index == 1) radius = arr[1];
            else radius = arr[index];
        } else {
            radius = arr[0];
            innerColor = this.innerFirstColor;
            outerColor = this.outerFirstColor;
        }
        Paint paint = dotPaint;
        paint.setColor(outerColor);
        canvas.drawCircle(point.x, point.y, radius, paint);
        paint.setColor(innerColor);
        canvas.drawCircle(point.x, point.y, radius * 0.66f, paint);
    }

    /**
     * Rates how coarse a value is by trying divisors 10, 5 and 2 times 10^(i - 1) for i from
     * magnitude down to 1, counting each failure, and scaling the count at the first divisor that
     * fits by 3 / limit, rounded. For 450000, magnitude 6 and limit 6, the divisors 1e6, 5e5, 2e5
     * and 1e5 fail and 5e4 fits at count 4, giving round(4 / 6 * 3) = 2. Zero fits at count 0.
     */
    public final int tickLevel(double value, int magnitude, int limit) {
        int level = 0;

        for (int i = magnitude; i > 0; i--) {
            for (double baseTick : this.tickSteps) {
                double divisor = baseTick * Math.pow(10.0, (double) (i - 1));
                if (value % divisor == 0.0) {
                    return MathUtils.roundToInt((float) level / limit * 3.0f);
                }
                level++;
            }
        }
        // Reached when no divisor fits, giving round(-3 / limit).
        return MathUtils.roundToInt((float) (0 - 1) / limit * 3.0f);
    }

    /**
     * Measures how many grid metres a screen span of the given length covers, along the
     * rotated screen horizontal through the view centre, and rounds that up to a nice step.
     */
    public final double lonStep(MapView3 map, float distance) {
        float halfSpan = distance / 2.0f;
        RectF bounds = viewRect;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        float rightX = halfSpan + centerX;

        Matrix matrix = rotationMatrix;
        matrix.reset();
        // Rotating about the view centre puts both probes on the rotated horizontal, half the
        // given span either side.
        matrix.postRotate(map.getMapRotation(), centerX, centerY);

        float[] leftPoint = tmpPoint;
        leftPoint[0] = centerX - halfSpan;
        leftPoint[1] = centerY;
        matrix.mapPoints(leftPoint);

        GeoPoint4 tmpGeo = geoScratch;
        map.pixelToLatLon(leftPoint[0], leftPoint[1], tmpGeo);
        UtmPoint leftUtm = utmPoint1;
        // Each probe is seeded from utmPoint3 before toUtmWithZone, so both start from the state
        // of the centre's conversion.
        leftUtm.setFrom(utmPoint3);
        this.utmProjection.toUtmWithZone(tmpGeo, leftUtm);

        float[] rightPoint = tmpPoint2;
        rightPoint[0] = rightX;
        rightPoint[1] = centerY;
        matrix.mapPoints(rightPoint);

        map.pixelToLatLon(rightPoint[0], rightPoint[1], tmpGeo);
        UtmPoint rightUtm = utmPoint2;
        rightUtm.setFrom(utmPoint3);
        this.utmProjection.toUtmWithZone(tmpGeo, rightUtm);

        // The straight UTM distance between the probes does not depend on rotation; niceStep
        // rounds it up, so a 730 m span gives a step of 1000.
        double northingDiff = Math.hypot(leftUtm.easting - rightUtm.easting, leftUtm.northing - rightUtm.northing);
        return niceStep(northingDiff);
    }

    /**
     * Like lonStep, but measures along the rotated screen vertical.
     */
    public final double latStep(MapView3 map, float distance) {
        float halfSpan = distance / 2.0f;
        RectF bounds = viewRect;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        float bottomY = halfSpan + centerY;

        Matrix matrix = rotationMatrix;
        matrix.reset();
        // Same rotation as in lonStep, but the probes lie above and below the centre.
        matrix.postRotate(map.getMapRotation(), centerX, centerY);

        float[] topPoint = tmpPoint;
        topPoint[0] = centerX;
        topPoint[1] = centerY - halfSpan;
        matrix.mapPoints(topPoint);

        GeoPoint4 tmpGeo = geoScratch;
        map.pixelToLatLon(topPoint[0], topPoint[1], tmpGeo);
        UtmPoint topUtm = utmPoint1;
        topUtm.setFrom(utmPoint3);
        this.utmProjection.toUtmWithZone(tmpGeo, topUtm);

        float[] bottomPoint = tmpPoint2;
        bottomPoint[0] = centerX;
        bottomPoint[1] = bottomY;
        matrix.mapPoints(bottomPoint);

        map.pixelToLatLon(bottomPoint[0], bottomPoint[1], tmpGeo);
        UtmPoint bottomUtm = utmPoint2;
        bottomUtm.setFrom(utmPoint3);
        this.utmProjection.toUtmWithZone(tmpGeo, bottomUtm);

        // Rounded up by niceStep just as in lonStep, so both spacings come from the same 1, 2, 5
        // series.
        double eastingDiff = Math.hypot(topUtm.easting - bottomUtm.easting, topUtm.northing - bottomUtm.northing);
        return niceStep(eastingDiff);
    }

    /**
     * Returns the smallest of 1, 2 or 5 times 10^e that is greater than distance. Here e is the
     * decimal exponent of distance, at least 0, raised by one when the leading part is 5 or more.
     * For 730, e = 2 and 7.3 >= 5 make e = 3, so 1000 is returned; for 180, e stays 2 and 200 is
     * the first step above; for 0.3, 1 is returned.
     */
    public final double niceStep(double distance) {
        final double absDist = Math.abs(distance);
        int eDist = Math.max(0, (distance == 0.0) ? 0 : (int) Math.floor(Math.log10(absDist)));

        if ((eDist == 0 && distance >= 5.0) || (distance / Math.pow(10.0, eDist) >= 5.0)) {
            eDist++;
        }

        for (double niceStep : this.niceSteps) {
            double step = Math.pow(10.0, eDist) * niceStep;
            if (distance / step < 1.0) {
                return step;
            }
        }
        return 1.0;
    }
}
