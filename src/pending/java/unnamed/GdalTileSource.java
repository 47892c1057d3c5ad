/*
 * Describes a raster file read through AGDL as a tile source. The constructor fetches the file's
 * info text once, parses it into infoResult, resolves a spatial reference and records whether
 * loading succeeded. The later queries read these fields, and only resolveSrs calls AGDL again, to
 * read a .prj file. getBounds turns the info corners into a latitude and longitude box, getSize
 * reads the raster size, and getGdalOptions builds a JSON option string from srsName and the color
 * table flag. Parse failures fall back to BoundingBox.WORLD or null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.miberen.mapapp.AGDL;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GdalTileSource extends BaseTileSource {
    public final AGDL gdal;
    public final File file;
    public final Provider2 projector;
    public final InputContentCallback lookup;
    public final GdalInfoResult infoResult;
    public final OptionalText info;
    /**
     * projString feeds the corner transform in getBounds, and srsName feeds the s_srs option.
     * resolveSrs sets both from a .prj file, but from the info JSON it sets only projString.
     */
    public String projString;
    public String srsName;

    public GdalTileSource(Context context, AGDL gdal, File file, Provider2 projector) {
        this.gdal = gdal;
        this.file = file;
        this.projector = projector;
        new TypedHolder((byte) 24);
        lookup = new InputContentCallback(context, (byte) 14);

        String absolutePath = file.getAbsolutePath();
        GdalInfoResult var10000 = null;
        // A null info string leaves infoResult null, which later yields the "Could not retrieve
        // info!" load result and WORLD bounds.
        String info = gdal.getInfo(absolutePath);
        if (info != null) {
            var10000 = MathUtils.parseInfo(info);
        }
        this.infoResult = var10000;
        // Runs after infoResult is assigned because resolveSrs falls back to the s_srs key of the
        // info JSON.
        if (projString == null) {
            resolveSrs();
        }
        OptionalText var7;

        if (infoResult == null) {
            var7 = new OptionalText(false, "Could not retrieve info!");
        } else if (infoResult.failed) {
            var7 = new OptionalText(false, (String) infoResult.error);
        } else {
            var7 = new OptionalText();
        }
        this.info = var7;
    }

    @Override
    public final BoundingBox getBounds() {
        JSONArray lrArray;
        JSONArray urArray;
        JSONArray llArray;
        JSONArray ulArray;
        JSONObject var13;
        String projString1;
        try {
            GdalInfoResult infoResult1 = infoResult;
            if (infoResult1 != null) {
                var13 = (JSONObject) infoResult1.json;
            } else {
                var13 = null;
            }

            if (var13 == null) {
                return BoundingBox.WORLD;
            }

            JSONObject cornersLatLon;
            // Corners already in latitude and longitude win: when all four arrays hold at least
            // two values, the whole info object goes to lookup.parseCorners. Shorter arrays fall
            // through to the projected corners, but a missing ul, ll, ur or lr key throws and ends
            // in WORLD.
            if (var13.has("cornersLatLon")) {
                cornersLatLon = var13.getJSONObject("cornersLatLon");
                ulArray = cornersLatLon.getJSONArray("ul");
                llArray = cornersLatLon.getJSONArray("ll");
                urArray = cornersLatLon.getJSONArray("ur");
                lrArray = cornersLatLon.getJSONArray("lr");
                if (ulArray.length() >= 2 && llArray.length() >= 2 && urArray.length() >= 2 && lrArray.length() >= 2) {
                    InputContentCallback callBack = lookup;

                    return callBack.parseCorners(var13);
                }
            }

            // Projected corners are usable only together with a projection string; without either
            // one, the result is the whole world.
            if (!var13.has("corners")) {
                return BoundingBox.WORLD;
            }
            projString1 = projString;
            if (projString1 == null) {
                return BoundingBox.WORLD;
            }
        } catch (JSONException | NumberFormatException ignored) {
            return BoundingBox.WORLD;
        }

        try {
            JSONObject corners = var13.getJSONObject("corners");
            ulArray = corners.getJSONArray("ul");
            llArray = corners.getJSONArray("ll");
            urArray = corners.getJSONArray("ur");
            lrArray = corners.getJSONArray("lr");
            // The box takes the outermost edges of the four corners. With ul (100, 500), ll (90,
            // 200), ur (400, 520) and lr (410, 210) it gives west 90, east 410, south 200 and
            // north 520.
            double bboxWest2 = Math.min(ulArray.getDouble(0), llArray.getDouble(0));
            double bboxEast = Math.max(urArray.getDouble(0), lrArray.getDouble(0));
            double bboxSouth = Math.min(llArray.getDouble(1), lrArray.getDouble(1));
            double bboxNorth = Math.max(ulArray.getDouble(1), urArray.getDouble(1));
            Provider2 projector2 = projector;
            // Coordinates not already in longlat go through the projector. Only the south-west and
            // north-east corners are converted, and both share one output array, so each pair is
            // read out before the next transform overwrites it.
            if (!StringUtils.contains(projString1, "proj=longlat", false)) {
                double[] outPt = new double[2];
                projector2.transform(projString1, bboxWest2, bboxSouth, outPt);
                bboxWest2 = outPt[0];
                bboxSouth = outPt[1];
                projector2.transform(projString1, bboxEast, bboxNorth, outPt);
                bboxEast = outPt[0];
                bboxNorth = outPt[1];
            }
            // BoundingBox takes north, east, south and west, in that order.
            return new BoundingBox(bboxNorth, bboxEast, bboxSouth, bboxWest2);
        } catch (Exception ignored) {
        }
        return BoundingBox.WORLD;

    }

    @Override
    public final String getGdalOptions() {
        JSONObject agdlOptions;
        String srs = this.srsName;
        GdalInfoResult result = infoResult;
        // No options are returned when srsName is unset and the info reports no color table. When
        // srsName is set and a color table is present, the result is an object holding s_srs and
        // nRGBExpand 3; a color table alone gives only nRGBExpand 3.
        if (srs == null && result != null && !result.hasColorTable) {
            return null;
        }

        String var14;
        try {
            agdlOptions = new JSONObject();
            var14 = this.srsName;
            if (var14 != null) {
                agdlOptions.put("s_srs", var14);
            }

            if (result != null && result.hasColorTable) {
                agdlOptions.put("nRGBExpand", 3);
            }

            var14 = agdlOptions.toString();
        } catch (JSONException var13) {
            var14 = null;
        }

        return var14;
    }

    @Override
    public final Point getSize() {
        try {
            GdalInfoResult var10 = infoResult;
            JSONObject var2;
            if (var10 != null) {
                var2 = (JSONObject) var10.json;
            } else {
                var2 = null;
            }

            if (var2 != null && var2.has("size")) {
                JSONArray arr = var2.getJSONArray("size");
                Point p = new Point();
                // Size values are parsed as doubles and truncated to int; no info, no size key or
                // a JSON error gives null.
                p.x = (int) arr.getDouble(0);
                p.y = (int) arr.getDouble(1);
                return p;
            }
        } catch (JSONException var7) {
        }

        return null;
    }

    @Override
    public final String resolveSrs() {
        try {
            String absolutePath = this.file.getAbsolutePath();
            char lastIndex = 46;
            // Character 46 is '.', and a result of -1 is treated as a path with no dot.
            int index = StringUtils.lastIndexOf(absolutePath, lastIndex, 0, 6);

            String var10000;
            if (index == -1) {
                var10000 = null;
            } else if (index == absolutePath.length() - 1) {
                var10000 = "";
            } else {
                var10000 = absolutePath.substring(index + 1);
            }

            String var6 = var10000;
            // Replaces the extension with prj: /maps/area.tif gives /maps/area.prj, and so does
            // /maps/area.; with no dot, the raster path itself is used.
            String prjPath = var6 != null ? absolutePath.substring(0, absolutePath.length() - var6.length()) + "prj" : absolutePath;
            File file1 = new File(prjPath);
            // An existing .prj file takes priority; if its SRS info lacks proj4, the method
            // returns null without trying the info JSON.
            if (file1.exists()) {
                AGDL var7 = this.gdal;
                String prjAbsolutePath = file1.getAbsolutePath();
                String var10 = var7.getSRSInfo(prjAbsolutePath);
                if (var10 != null) {
                    JSONObject prj = new JSONObject(var10);
                    if (prj.has("proj4")) {
                        String srs = prj.getString("proj4");

                        projString = srs;
                        srsName = srs;
                        return srs;
                    }
                }
            } else {
                JSONObject var8;
                GdalInfoResult infoResult1 = infoResult;
                if (infoResult1 != null) {
                    var8 = (JSONObject) infoResult1.json;
                } else {
                    var8 = null;
                }

                // Without a .prj file, the info's s_srs value becomes projString only, so
                // getGdalOptions still leaves out s_srs.
                if (var8 != null && var8.has("s_srs")) {
                    return projString = var8.getString("s_srs");
                }
            }
        } catch (JSONException var11) {
        }

        return null;
    }

    @Override
    public final OptionalText getLoadResult() {
        return info;
    }

}
