/*
 * Reads an MBTiles tile store once, in the constructor, and fills public fields from both its
 * metadata table and its tiles table. Metadata rows supply the descriptive strings, the bounds and
 * the zoom range. A zoom level missing from metadata is taken from the tiles table instead. The
 * column and row ranges are then measured at maxZoom alone, and rows are flipped from the file's
 * south-up numbering. One tile is decoded to learn the tile size, and extent is computed last, so
 * each step depends on fields set by the steps before it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the metadata of a MBTiles file.
 */
public final class MbtilesDatabase {

    /**
     * The handle passed to the second constructor; when built from a File, this handle is closed
     * before that constructor returns.
     */
    public final SQLiteDatabase database;

   /**
    * Stays null unless the metadata table has a row with this key; the same holds for type,
    * version, description and format. With duplicate keys the last row read wins.
    */
   public String name;

   /**
    * Defaults to 256 and is replaced by the pixel width of the sampled tile when that tile
    * decodes.
    */
   public int tileSize;

   public String type;

   public String version;

    public String description;

    public String format;

   /**
    * Raw bounds value as stored; boundsRect is set from it only when it yields at least four
    * comma-separated parts, otherwise boundsRect stays null.
    */
   public String boundsText;

    public GeoBounds boundsRect;

    /**
     * Taken from the minzoom and maxzoom metadata rows, or else from the smallest and largest
     * zoom_level in the tiles table.
     */
    public int minZoom;
    public int maxZoom;

    public long minColumn;
    public long maxColumn;
    /**
     * Row range at maxZoom after flipping, so minRow comes from the smallest stored row and is
     * numerically the larger of the two.
     */
    public long minRow;
    public long maxRow;

    public final GeoBounds extent;

    /**
     * Parses through the other constructor and then closes the database, so every field is filled
     * but database refers to a closed handle afterwards.
     */
    public MbtilesDatabase(File tilesFile) {
        this(SQLiteDatabase.openDatabase(tilesFile.getAbsolutePath(), null, 1));
        database.close();
    }

    /**
     * Order matters: maxZoom must be settled before the column and row queries use it, and the
     * rows and tileSize before extent is built.
     */
    public MbtilesDatabase(SQLiteDatabase database) {
        this.database = database;
        tileSize = 256;
        // Selects every name and value pair; keys not matched below are ignored and rows whose
        // name is null are skipped.
        Cursor metadataServer = database.query("metadata", new String[]{"name", "value"}, null, null, null, null, null);
        boolean hasMinZoom = false;
        boolean hasMaxZoom = false;
        if (metadataServer != null) {
            try {
                while (metadataServer.moveToNext()) {
                    String key = metadataServer.getString(metadataServer.getColumnIndex("name"));
                    String value = metadataServer.getString(metadataServer.getColumnIndex("value"));
                    if (key != null) {
                        switch (key) {
                            case "name":
                                name = value;
                                break;
                            case "type":
                                type = value;
                                break;
                            case "version":
                                version = value;
                                break;
                            case "description":
                                description = value;
                                break;
                            case "format":
                                format = value;
                                break;
                            case "bounds":
                                boundsText = value;
                                // Splits on commas keeping empty pieces, then drops trailing empty
                                // ones. For "-180,-85,180,85," the split gives five pieces, the
                                // last one empty, and four remain after trimming.
                                CharSequence charSequence = boundsText;
                                String divider = ",";
                                List<String> split;
                                Pattern compile = Pattern.compile(divider);
                                Matcher matcher = compile.matcher(charSequence);
                                if (matcher.find()) {
                                    ArrayList<String> arrayList = new ArrayList(10);
                                    int start = 0;
                                    do {
                                        arrayList.add(charSequence.subSequence(start, matcher.start()).toString());
                                        start = matcher.end();
                                    } while (matcher.find());
                                    arrayList.add(charSequence.subSequence(start, charSequence.length()).toString());
                                    split = arrayList;
                                } else {
                                    split = java.util.Collections.singletonList(charSequence.toString());
                                }
                                // Drop trailing empty entries
                                Collection trimmed;
                                // Walks back from the end to the last non-empty piece; after
                                // previous(), nextIndex() is that piece's index, so + 1 keeps it.
                                // An empty value splits into one empty piece and trims to an empty
                                // list.
                                ListIterator<String> listIterator = split.listIterator(split.size());
                                while (true) {
                                    if (!listIterator.hasPrevious()) {
                                        trimmed = java.util.Collections.emptyList();
                                        break;
                                    } else if (listIterator.previous().length() != 0) {
                                        trimmed = split.subList(0, listIterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                                String[] parts = (String[]) trimmed.toArray(new String[0]);
                                if (parts.length >= 4) {
                                    // MBTiles bounds are stored as left, bottom, right, top, so
                                    // the parts are passed in reverse as top, right, bottom, left,
                                    // the same order extent uses. A part that is not a number
                                    // makes Double.parseDouble throw, which ends the constructor.
                                    boundsRect = new GeoBounds(Double.parseDouble(parts[3]), Double.parseDouble(parts[2]), Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
                                    break;
                                } else {
                                    break;
                                }
                            case "minzoom":
                                // A non-numeric value makes Integer.parseInt throw, which leaves
                                // the constructor through the catch below.
                                this.minZoom = Integer.parseInt(value);
                                hasMinZoom = true;
                                break;
                            case "maxzoom":
                                this.maxZoom = Integer.parseInt(value);
                                hasMaxZoom = true;
                                break;
                        }
                    }
                }
            } catch (Throwable error) {
                // Closes the cursor quietly with the failure attached, then lets the same
                // throwable leave the constructor; the plain close after the try runs only when
                // reading succeeded.
                try {
                    throw error;
                } finally {
                    MapUiUtils.closeQuietly(metadataServer, error);
                }
            }
            metadataServer.close();
        }
        if (!hasMinZoom) {
            // Runs only when metadata has no minzoom row; without a result row, minZoom keeps its
            // default of 0.
            Cursor minZoomCursor = database.rawQuery("select min(zoom_level) from tiles", null);
            if (minZoomCursor != null) {
                try {
                    if (minZoomCursor.moveToFirst()) {
                        minZoom = minZoomCursor.getInt(0);
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        MapUiUtils.closeQuietly(minZoomCursor, error);
                    }
                }
                minZoomCursor.close();
            }
        }
        if (!hasMaxZoom) {
            Cursor maxZoomCursor = database.rawQuery("select max(zoom_level) from tiles", null);
            if (maxZoomCursor != null) {
                try {
                    if (maxZoomCursor.moveToFirst()) {
                        maxZoom = maxZoomCursor.getInt(0);
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        MapUiUtils.closeQuietly(maxZoomCursor, error);
                    }
                }
                maxZoomCursor.close();
            }
        }
        Cursor minColumnCursor = database.rawQuery("select min(tile_column) from tiles where zoom_level=?", new String[]{String.valueOf(maxZoom)});
        if (minColumnCursor != null) {
            try {
                if (minColumnCursor.moveToFirst()) {
                    minColumn = minColumnCursor.getLong(0);
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    MapUiUtils.closeQuietly(minColumnCursor, error);
                }
            }
            minColumnCursor.close();
        }
        Cursor maxColumnCursor = database.rawQuery("select max(tile_column) from tiles where zoom_level=?", new String[]{String.valueOf(maxZoom)});
        if (maxColumnCursor != null) {
            try {
                if (maxColumnCursor.moveToFirst()) {
                    maxColumn = maxColumnCursor.getLong(0);
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    MapUiUtils.closeQuietly(maxColumnCursor, error);
                }
            }
            maxColumnCursor.close();
        }
        // Tiles per side at maxZoom, e.g. 8 at zoom 3, used to flip the stored row numbers below.
        int pow = (int) Math.pow(2.0d, maxZoom);
        Cursor minRowCursor = database.rawQuery("select min(tile_row) from tiles where zoom_level=?", new String[]{String.valueOf(maxZoom)});
        if (minRowCursor != null) {
            try {
                if (minRowCursor.moveToFirst()) {
                    // Flips the stored row against pow. With maxZoom 2 (pow 4) and stored rows 0
                    // and 1, minRow becomes 3 and maxRow 2.
                    minRow = pow - 1 - minRowCursor.getLong(0);
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    MapUiUtils.closeQuietly(minRowCursor, error);
                }
            }
            minRowCursor.close();
        }
        Cursor maxRowCursor = database.rawQuery("select max(tile_row) from tiles where zoom_level=?", new String[]{String.valueOf(maxZoom)});
        if (maxRowCursor != null) {
            try {
                if (maxRowCursor.moveToFirst()) {
                    maxRow = pow - 1 - maxRowCursor.getLong(0);
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    MapUiUtils.closeQuietly(maxRowCursor, error);
                }
            }
            maxRowCursor.close();
        }
        // Samples the tile at minColumn and the flipped minRow. If no data comes back or it does
        // not decode, tileSize stays 256, and extent is computed with it either way.
        byte[] queryTileData = ResourceHelper.queryTileData(this.database, this.minColumn, this.minRow, this.maxZoom);
        Bitmap bitmap = queryTileData == null ? null : BitmapFactory.decodeByteArray(queryTileData, 0, queryTileData.length);
        if (bitmap != null) {
            tileSize = bitmap.getWidth();
        }
        // The flipped maxRow is the northmost tile and minRow the southmost; the + 1 reaches the
        // far edge of the last tile rather than its near edge.
        extent = new GeoBounds(GeoUtils.tileLatitude(maxZoom, tileSize, maxRow), GeoUtils.tileLongitude(maxZoom, tileSize, maxColumn + 1), GeoUtils.tileLatitude(maxZoom, tileSize, minRow + 1), GeoUtils.tileLongitude(maxZoom, tileSize, minColumn));
    }
}
