/*
 * Writes tracks or routes to a given file in one of three formats chosen by type and returns that
 * same File object. Type 0 flattens every track point into a semicolon-separated table with a
 * header row, type 1 writes routes as GPX, and any other type writes a KML document. The two
 * constructors prepare options and payload for their format, so the constructor used must match
 * the branch writeFile will take. Checked I/O errors leave writeFile unchecked.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileExporter extends FileExporter2 {
    /**
     * Selects the writeFile branch: 0 for the table, 1 for GPX, anything else for KML.
     */
    public final byte type;
    /**
     * Holds the table's line separator, a decimal format for type 2, or the rtept attribute names
     * for GPX, depending on the constructor.
     */
    public final Serializable options;
    public final Object payload;

    /**
     * Type 2 gets US-symbol formats with one and two fraction digits, so 3.456 gives 3.5 and 3.46.
     * Every other type gets the system line separator, or "\n" if none is set, plus the default
     * columns. Type 1 built here would leave options a String, which the GPX branch cannot cast to
     * String[]. GPX exporters therefore come from the String constructor.
     */
    public FileExporter(byte type) {
        this.type=type;
        switch(type) {
            case(2):
                Locale loc = Locale.US;
                DecimalFormatSymbols dfs = new DecimalFormatSymbols(loc);
                this.options = new DecimalFormat("#.#", dfs);
                this.payload = new DecimalFormat("#.##", dfs);
                break;
            default:
                String lineSeparator = System.getProperty("line.separator");
                if (lineSeparator == null) {
                    lineSeparator = "\n";
                }
                this.options = lineSeparator;
                this.payload = CoroutineLauncher.defaultColumns;
                break;
        }
    }

    /**
     * GPX setup: attribute names lat and lon, and a GpxWriter built from the creator string.
     */
    public FileExporter(String creator) {
        this.type = 1;
        this.options = new String[]{"lat", "lon"};
        this.payload = new GpxWriter(creator);
    }

    @Override
    public final File writeFile(Context localContext, File noName, List tracks, String extension){
        try {
            switch(type) {
                case(0):
                    String lineSeparatorx = (String)options;
                    ExportColumn[] columnList = (ExportColumn[])payload;
                    localContext.getClass();
                    // Points from all tracks go into one list in track and segment order. A track
                    // with no segments, or a segment with null or empty points, adds nothing.
                    ArrayList<TrackPoint> rawPointList = new ArrayList<>();
                    for (TrackBundle line : (List<TrackBundle>) tracks) {
                        line.getClass();
                        List<TrackSegment> segments = line.segments;

                        List<TrackPoint> rawPoints;
                        if (segments.size() > 0) {
                            rawPoints = new ArrayList<>();
                            for (TrackSegment segment : segments) {
                                segment.getClass();
                                List<TrackPoint> rawPoint = segment.points;
                                if ((rawPoint != null && !rawPoint.isEmpty())) {
                                    rawPoints.addAll(segment.points);
                                }
                            }
                        } else {
                            rawPoints = null;
                        }

                        if (rawPoints != null) {
                            rawPointList.addAll(rawPoints);
                        }
                    }

                    BufferedWriter trackWriter = new BufferedWriter(new FileWriter(noName));

                    try {
                        int colCount = columnList.length;

                        // In the header, each column label is followed by ";" except the last,
                        // which is followed by the line separator. Three columns give "A;B;C" and
                        // a line break; zero columns write nothing at all.
                        for (int x = 0; x < colCount; ++x) {
                            String header = CoroutineLauncher.columnLabel(localContext, columnList[x]);
                            trackWriter.write(header);
                            if (x < colCount - 1) {
                                trackWriter.write(";");
                            } else {
                                trackWriter.write(lineSeparatorx);
                            }
                        }

                        for (TrackPoint omega : rawPointList) {
                            for (int x = 0; x < colCount; ++x) {
                                // Only columns at ordinals 2 to 5 produce text: latitude,
                                // longitude, altitude and time. Any other column leaves an empty
                                // cell, but its separator is still written, so rows stay aligned
                                // with the header. For example, columns at ordinals 0 and 2 give
                                // ";" then the latitude then a line break.
                                switch (columnList[x].ordinal()) {
                                    case 2: {
                                        UnitFormatter units = DistanceUnits.instance;
                                        trackWriter.write(GeoUtils.formatCoordinate(omega.latitude));
                                        break;
                                    }
                                    case 3: {
                                        UnitFormatter units = DistanceUnits.instance;
                                        trackWriter.write(GeoUtils.formatCoordinate(omega.longitude));
                                        break;
                                    }
                                    case 4: {
                                        UnitFormatter units = DistanceUnits.instance;
                                        trackWriter.write(GeoUtils.formatDecimal(omega.altitude));
                                        break;
                                    }
                                    case 5: {
                                        SimpleDateFormat dateFormat = DateFormats2.dateFormat;
                                        trackWriter.write(DateParser.formatTimestamp(omega.time));
                                        break;
                                    }
                                }

                                if (x < colCount - 1) {
                                    trackWriter.write(";");
                                } else {
                                    trackWriter.write(lineSeparatorx);
                                }
                            }
                        }
                    } catch(Throwable error) {
                        // On any failure the writer goes to closeFinally before the error is
                        // rethrown. On success it is closed just after the loops.
                        MapUiUtils.closeFinally(trackWriter, error);
                        throw error;
                    }
                    trackWriter.close();
                    return noName;

                case(1):
                    localContext.getClass();
                    FileWriter tag = new FileWriter(noName);

                    try {
                        String[] attr = (String[])this.options;
                        GpxWriter writer = (GpxWriter)this.payload;
                        String filename = noName.getName();
                        filename.getClass();
                        String doc = writer.toGpx11(filename);

                        tag.write(doc);
                        // Each route becomes an rte element. It holds a name if that is not blank,
                        // an extensions block with the uuid if that is present and not blank, and
                        // then one rtept per point.
                        for (RouteOption rte : (List<RouteOption>) tracks) {
                            tag.write(ComposeStates.openBlock("rte"));
                            FolderItem folderItem = rte.folder;
                            List<GeoPoint4> points = rte.detailedPoints;

                            if (!StringUtils.isBlank(folderItem.name)) {
                                tag.write(ComposeStates.element("name", ComposeStates.escape(folderItem.name)));
                            }

                            String uuid = folderItem.uuid;
                            if (uuid != null && !StringUtils.isBlank(uuid)) {
                                tag.write(ComposeStates.openTag("extensions"));
                                tag.write(ComposeStates.element("miberen:uuid", ComposeStates.escape(uuid)));
                                tag.write(ComposeStates.closeTag("extensions"));
                            }

                            // Falls back to the plain point list when no detailed points exist.
                            if (points == null || points.isEmpty()) {
                                points = rte.points;
                            }

                            for (GeoPoint4 pt : points) {
                                UnitFormatter units = DistanceUnits.instance;
                                // Latitude and longitude are formatted by
                                // GeoUtils.formatCoordinate and paired with the lat and lon names
                                // in options, in that order.
                                tag.write(ComposeStates.tagWithAttributes("rtept", attr, new String[]{GeoUtils.formatCoordinate(pt.latitude), GeoUtils.formatCoordinate(pt.longitude)}, false));
                                tag.write(ComposeStates.closeTag("rtept"));
                            }

                            tag.write("</" + "rte" + ">" + '\n');
                        }
                        // The gpx element is closed here; its opening tag comes from the header
                        // that toGpx11 built from the file name.
                        tag.write("</" + "gpx" + ">" + '\n');
                    } catch(Throwable error) {
                        MapUiUtils.closeFinally(tag, error);
                        throw error;
                    }
                    tag.close();
                    return noName;

                default:
                    localContext.getClass();
                    BufferedWriter geoWriter = new BufferedWriter(new FileWriter(noName));

                    try {
                        // The KML header is an XML declaration and a kml root with
                        // TypeSystemContextImpl's attributes. It is followed by an open, visible
                        // Document holding the default styles and two icon styles, "sh_grn-circle"
                        // and "sh_red-circle".
                        geoWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
                        geoWriter.write("\n");
                        geoWriter.write(ComposeStates.tagWithAttributes("kml", TypeSystemContextImpl.kmlAttributeNames, TypeSystemContextImpl.kmlAttributeValues, false));

                        geoWriter.write(ComposeStates.openBlock("Document"));
                        geoWriter.write(ComposeStates.element("open", "1"));
                        geoWriter.write(ComposeStates.element("visibility", "1"));

                        geoWriter.write(TypeSystemContextImpl.defaultStyles());
                        geoWriter.write(TypeSystemContextImpl.iconStyle("sh_grn-circle", "http://maps.google.com/mapfiles/kml/paddle/grn-circle.png"));
                        geoWriter.write(TypeSystemContextImpl.iconStyle("sh_red-circle", "http://maps.google.com/mapfiles/kml/paddle/red-circle.png"));

                        // Declares the fields "accuracy" and "speed" inside a SchemaData element
                        // with id "schema".
                        geoWriter.write(ComposeStates.tagWithAttribute("SchemaData", "id", "schema"));
                        geoWriter.write(TypeSystemContextImpl.simpleField("accuracy", "Accuracy"));
                        geoWriter.write(TypeSystemContextImpl.simpleField("speed", "Speed"));
                        geoWriter.write(ComposeStates.closeTag("SchemaData"));

                        Formatter kmlFormatter = new Formatter((byte)6);

                        // The placemark writer gets the same output writer, the context and this
                        // exporter. writeTracks uses it with kmlFormatter to write every track
                        // before Document and kml are closed.
                        PlacemarkWriter placemark = new PlacemarkWriter(geoWriter, localContext, this, (byte) 19);

                        TypeSystemContextImpl.writeTracks(geoWriter, tracks, kmlFormatter, placemark );
                        geoWriter.write(ComposeStates.closeTag("Document"));
                        geoWriter.write(ComposeStates.closeTag("kml"));
                    } catch(Throwable error) {
                        MapUiUtils.closeFinally(geoWriter, error);
                        throw error;
                    }
                    geoWriter.close();
                    return noName;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException, is rethrown without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
