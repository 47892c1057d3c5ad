/*
 * Turns SAX parse events from a KML document into waypoints and tracks handed to an ObjectPool2
 * sink. startElement raises state flags and clears buffers, characters gathers element text and
 * coordinate text, and endElement uses that state when each element closes. A Placemark end emits
 * a waypoint from the first coordinate read inside a Point, and a plain track from its other
 * coordinates. A gx:Track end emits a track whose samples may carry time, speed and accuracy, and
 * coordinates read outside any Placemark go straight to the sink as samples. Folder nesting is
 * kept on a stack and attached to each emitted item as a name/uuid path.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * State carries across SAX callbacks, so events must arrive in document order, and one instance
 * feeds a single sink.
 */
public final class KmlPlacemarkReader extends DefaultHandler {

    /**
     * Double values read from gx:value inside a gx:SimpleArrayData named accuracy; they are paired
     * with track points by index only when the counts match.
     */
    public final ArrayList accuracies;
    /**
     * True while the text of a name, description, when, value, SimpleData or gx:value element is
     * being gathered into textBuffer; every end tag sets it back to false.
     */
    public boolean collectingText;

    /**
     * Raw text of the open coordinates or gx:coord element; characters may arrive in several
     * chunks, so the buffer is cleared at the start tag and parsed only at the end tag.
     */
    public final StringBuilder coordsBuffer;

    /**
     * Name attribute of the open Data element; a value element's text is stored only while this is
     * non-null, and a Data end tag sets it back to null.
     */
    public String dataName;

    /**
     * Key/value pairs from Data and SimpleData, cleared at each Placemark and ExtendedData start,
     * and used at Placemark end as a fallback for the name and description.
     */
    public final HashMap extendedData;

    /**
     * Open Folder elements, outermost first; a frame is pushed at folder start and popped at
     * folder end, and its name and uuid are filled in while it is the innermost one.
     */
    public final ArrayList folderStack;

    /**
     * Src value of the first img tag in the current Placemark description, attached to the
     * waypoint as the img_path extra.
     */
    public String imagePath;
    /**
     * inAccuracy and inSpeed pick the list a gx:value goes into, inCoordinates and inGxCoord route
     * characters into coordsBuffer, inGxTrack gates gx:coord parsing, inPoint picks the list that
     * coordinates fill, and inPlacemark decides between per-Placemark storage and direct samples
     * or folder data.
     */
    public boolean inAccuracy;
    public boolean inCoordinates;
    public boolean inGxCoord;
    public boolean inGxTrack;
    public boolean inPlacemark;
    public boolean inPoint;
    public boolean inSpeed;

    /**
     * Optional callback told the PointType of each emitted waypoint or track; it may be null, and
     * every use checks for that.
     */
    public final ResultCallback5 listener;

    /**
     * Description with markup stripped, set by any description end and reset to null at each
     * Placemark start.
     */
    public String placemarkDescription;

    /**
     * Text of the last name element seen, including Document and Folder names; reset to null at
     * each Placemark start, so at Placemark end it holds only a name read inside it.
     */
    public String placemarkName;

    /**
     * Coordinates parsed inside a Point in the current Placemark; only the first becomes the
     * waypoint position.
     */
    public final ArrayList placemarkCoords;

    /**
     * Uuid from the current Placemark's extended data; each emission reads it and then sets it to
     * null, so it goes to at most one item.
     */
    public String placemarkUuid;

    /**
     * Receives every waypoint, sample and finished track; its extra field is set to the folder
     * path just before each visit or finishTrack call.
     */
    public final ObjectPool2 sink;

    /**
     * Name attribute of the open SimpleData element, used as the key for its text.
     */
    public String simpleDataName;

    /**
     * Double values read from gx:value inside a gx:SimpleArrayData named speed.
     */
    public final ArrayList speeds;

    /**
     * Text of the last name element read outside a Placemark; it names the leftover-sample track
     * closed at the kml end.
     */
    public String документName;

    /**
     * Text gathered while collectingText is true; cleared at the end of any start tag handled
     * while collecting is on.
     */
    public final StringBuilder textBuffer;
    /**
     * Tracks finished by Placemark or gx:Track ends; while it stays zero, the kml end may close
     * one track of its own.
     */
    public int trackGroupCount;

    /**
     * Coordinates read outside a Point in the current Placemark, or the gx:coord points of the
     * open gx:Track.
     */
    public final ArrayList trackCoords;

    /**
     * Raw when texts of the current gx:Track in document order, matched to gx:coord points by
     * index.
     */
    public final ArrayList whenTimes;

    public KmlPlacemarkReader(ObjectPool2 sink, ResultCallback5 listener) {
        // The getClass call makes a null sink fail at once with a NullPointerException; the
        // listener may be null.
        sink.getClass();
        this.sink = sink;
        this.listener = listener;
        this.coordsBuffer = new StringBuilder();
        this.textBuffer = new StringBuilder();
        this.folderStack = new ArrayList();
        this.whenTimes = new ArrayList();
        this.accuracies = new ArrayList();
        this.speeds = new ArrayList();
        this.placemarkCoords = new ArrayList();
        this.trackCoords = new ArrayList();
        this.extendedData = new HashMap();
    }

    /**
     * Maps the folder stack, outermost first, to FolderEntry values with trimmed names, and a
     * frame with no name gets an empty string. Example: frames (" Trips ", u1) and (null, null)
     * give entries ("Trips", u1) and ("", null).
     */
    public final ArrayList buildFolderPath() {
        ArrayList frames = this.folderStack;
        ArrayList path = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(frames, 10));
        Iterator it = frames.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            String name = "";
            if (!hasNext) {
                return path;
            }
            FolderFrame folderFrame = (FolderFrame) it.next();
            String rawName = folderFrame.name;
            if (rawName != null && (name = StringUtils.trim(rawName).toString()) == null) {
                name = "";
            }
            path.add(new FolderEntry(name, folderFrame.uuid));
        }
    }

    /**
     * Adds each chunk to coordsBuffer while a coordinates or gx:coord element is open and to
     * textBuffer while text collection is on, so one chunk can go to both. SAX may split one text
     * node over several calls, so nothing is parsed here.
     */
    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] chars, int start, int length) {
        chars.getClass();
        if (this.inCoordinates || this.inGxCoord) {
            this.coordsBuffer.append(chars, start, length);
        }
        if (this.collectingText) {
            this.textBuffer.append(chars, start, length);
        }
    }

    /**
     * Acts on each closing tag using the buffers and flags set since the matching start tag; the
     * branches mirror the same tags in startElement.
     */
    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String uri, String localName, String qName) {
        Object parsed;
        uri.getClass();
        localName.getClass();
        qName.getClass();
        Locale locale = Locale.ROOT;
        // Tags are compared as lowercased qualified names, so Placemark and PLACEMARK both match,
        // but a gx element is recognised only under the literal gx prefix.
        String tag = qName.toLowerCase(locale);
        tag.getClass();
        String placemarkTag = "Placemark".toLowerCase(locale);
        placemarkTag.getClass();
        ArrayList coords = this.placemarkCoords;
        ArrayList trackPoints = this.trackCoords;
        HashMap extended = this.extendedData;
        ObjectPool2 target = this.sink;
        if (tag.equals(placemarkTag)) {
            this.inPlacemark = false;
            boolean isEmpty = coords.isEmpty();
            ResultCallback5 callback = this.listener;
            // A waypoint is emitted only when a Point inside this Placemark gave at least one
            // coordinate.
            if (!isEmpty) {
                String extName = null;
                String extDescription = null;
                if (extended != null && !extended.isEmpty()) {
                    Set<String> keySet = extended.keySet();
                    keySet.getClass();
                    int descCount = 0;
                    // Matching is a case-insensitive substring test, so a key such as PlaceName
                    // counts as a name and Description2 as a description; when several keys match,
                    // the value of the last in HashMap iteration order wins.
                    for (String key : keySet) {
                        key.getClass();
                        Locale rootLocale = Locale.ROOT;
                        String lowerKey = key.toLowerCase(rootLocale);
                        lowerKey.getClass();
                        if (StringUtils.contains(lowerKey, "name", false)) {
                            extName = (String) extended.get(key);
                        }
                        String lowerKey2 = key.toLowerCase(rootLocale);
                        lowerKey2.getClass();
                        if (StringUtils.contains(lowerKey2, "desc", false)) {
                            extDescription = (String) extended.get(key);
                            descCount++;
                        }
                    }
                    if (extName == null && descCount > 1) {
                        // several "desc" keys and no name: the last one found becomes the name,
                        // the first one the description
                        Iterator<String> it = keySet.iterator();
                        // First and last here mean HashMap iteration order, not the order of the
                        // Data elements in the document.
                        while (it.hasNext()) {
                            String next = it.next();
                            next.getClass();
                            String lowerNext = next.toLowerCase(Locale.ROOT);
                            lowerNext.getClass();
                            if (StringUtils.contains(lowerNext, "desc", false)) {
                                String firstDescription = (String) extended.get(next);
                                if (extDescription != null) {
                                    extName = extDescription;
                                    extDescription = firstDescription;
                                }
                                break;
                            }
                        }
                    }
                }
                // Only the first Point coordinate is used; any further ones in the same Placemark
                // are not emitted.
                Coordinate coordinate = (Coordinate) kotlin.collections.CollectionsKt.first(coords);
                String name = this.placemarkName;
                if (name == null) {
                    name = "";
                }
                double latitude = coordinate.latitude;
                double longitude = coordinate.longitude;
                // The waypoint starts with an empty name when the Placemark had none, and only in
                // that case is the extended-data name put in its place.
                Waypoint waypoint = new Waypoint(-1L, name, latitude, longitude, false, -1L, -1);
                if (this.placemarkName == null && extName != null) {
                    waypoint.name = extName;
                }
                String description = this.placemarkDescription;
                // A Placemark description takes priority over one from extended data; with
                // neither, the description stays null.
                waypoint.description = description != null ? description : extDescription;
                String imgPath = this.imagePath;
                if (imgPath != null) {
                    waypoint.putExtra("img_path", imgPath);
                }
                // Altitude is set only when the parsed coordinate carried one.
                if (coordinate.hasAltitude) {
                    waypoint.setAltitude((float) coordinate.altitude);
                }
                // Clearing the uuid here means that when the same Placemark also has track
                // coordinates, the track below gets a null uuid.
                String uuid = this.placemarkUuid;
                this.placemarkUuid = null;
                waypoint.tag = uuid;
                // The folder path is set again before every emission, since the open folders can
                // differ from one item to the next.
                ArrayList folderPath = buildFolderPath();
                target.getClass();
                target.extra = folderPath;
                target.visit(waypoint);
                if (callback != null) {
                    callback.onResult(PointType.Waypoint);
                }
            }
            // Coordinates read outside a Point, for example in a LineString, become a plain track:
            // each point is recorded without time, speed or accuracy, then the track is closed
            // under the Placemark name, which may be null. After a gx:Track end this list is
            // already empty, so those points are not recorded twice.
            if (!trackPoints.isEmpty()) {
                Iterator pointIterator = trackPoints.iterator();
                pointIterator.getClass();
                while (pointIterator.hasNext()) {
                    Object next = pointIterator.next();
                    next.getClass();
                    Coordinate point = (Coordinate) next;
                    this.sink.recordSample(point.latitude, point.longitude, true, point.altitude, null, false, 0.0d, false, 0.0d);
                }
                // Counting this track keeps the kml end from closing a track of its own.
                this.trackGroupCount++;
                ArrayList folderPath = buildFolderPath();
                target.getClass();
                target.extra = folderPath;
                String trackName = this.placemarkName;
                String trackUuid = this.placemarkUuid;
                this.placemarkUuid = null;
                this.sink.finishTrack(trackName, "", null, false, true, false, false, trackUuid);
                if (callback != null) {
                    callback.onResult(PointType.Track);
                }
            }
        } else {
            String multiGeometryTag = "MultiGeometry".toLowerCase(Locale.ROOT);
            multiGeometryTag.getClass();
            if (!tag.equals(multiGeometryTag)) {
                String pointTag = "Point".toLowerCase(Locale.ROOT);
                pointTag.getClass();
                if (tag.equals(pointTag)) {
                    this.inPoint = false;
                } else {
                    String linearRingTag = "LinearRing".toLowerCase(Locale.ROOT);
                    linearRingTag.getClass();
                    if (!tag.equals(linearRingTag)) {
                        String lineStringTag = "LineString".toLowerCase(Locale.ROOT);
                        lineStringTag.getClass();
                        if (!tag.equals(lineStringTag)) {
                            if (tag.equals("coordinates")) {
                                this.inCoordinates = false;
                                // Coordinate text is split on spaces, newlines and tabs, so each
                                // token is one comma-separated tuple; for example "1,2,3 4,5,6"
                                // yields two coordinates. Inside a Placemark they go to
                                // placemarkCoords while a Point is open and to trackCoords
                                // otherwise.
                                if (this.inPlacemark) {
                                    if (!this.inPoint) {
                                        coords = trackPoints;
                                    }
                                    Iterable tokens = StringUtils.split(kotlin.text.StringsKt.trim((CharSequence) this.coordsBuffer.toString()).toString(), new String[]{" ", "\n", "\t"});
                                    Iterator tokenIterator = tokens.iterator();
                                    while (tokenIterator.hasNext()) {
                                        String token = (String) tokenIterator.next();
                                        if (!StringUtils.isBlank(token)) {
                                            if (StringUtils.isBlank(token)) {
                                                parsed = null;
                                            } else {
                                                parsed = new Coordinate();
                                                CoordinateParser.parseCoordinates(token, (Coordinate) parsed, ",");
                                            }
                                            if (parsed != null) {
                                                coords.add(parsed);
                                            }
                                        }
                                    }
                                } else {
                                    // Outside any Placemark the tuples are split on single spaces
                                    // only and each is recorded on the sink at once, without time,
                                    // speed or accuracy; any exception ends the loop and the
                                    // remaining tuples are skipped.
                                    try {
                                        Iterable tokens = StringUtils.split(StringUtils.trim(this.coordsBuffer.toString()).toString(), new String[]{" "});
                                        Iterator tokenIterator = tokens.iterator();
                                        while (tokenIterator.hasNext()) {
                                            String token = (String) tokenIterator.next();
                                            token.getClass();
                                            Coordinate point;
                                            if (StringUtils.isBlank(token)) {
                                                point = null;
                                            } else {
                                                point = new Coordinate();
                                                CoordinateParser.parseCoordinates(token, point, ",");
                                            }
                                            if (point != null) {
                                                this.sink.recordSample(point.latitude, point.longitude, true, point.altitude, null, false, 0.0d, false, 0.0d);
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            } else {
                                boolean equals = tag.equals("name");
                                ArrayList folders = this.folderStack;
                                StringBuilder text = this.textBuffer;
                                if (equals) {
                                    // Outside a Placemark the name becomes the sink tag and the
                                    // document name, and it also names the innermost open folder
                                    // if that folder has none yet, so a folder keeps only its
                                    // first name.
                                    if (!this.inPlacemark) {
                                        String documentText = text.toString();
                                        target.setTag(documentText);
                                        this.документName = documentText;
                                    }
                                    FolderFrame folderFrame = (FolderFrame) kotlin.collections.CollectionsKt.lastOrNull(folders);
                                    if (!this.inPlacemark && folderFrame != null && folderFrame.name == null) {
                                        String folderName = text.toString();
                                        target.setTag(folderName);
                                        folderFrame.name = folderName;
                                    }
                                    // This value is also the title fallback for the kml-end track
                                    // when no name was read outside a Placemark.
                                    this.placemarkName = text.toString();
                                } else if (tag.equals("description")) {
                                    String descriptionText = text.toString();
                                    "KMLReaderGeneric#endElement#dec: ".concat(descriptionText);
                                    // imagePath is reset before any check, so a description
                                    // without an img tag clears a path found earlier.
                                    this.imagePath = null;
                                    if (this.inPlacemark) {
                                        // Finds the first <img, then src=" after it, then the
                                        // closing quote, and takes the text between. Example: in
                                        // <p><img src="a.jpg"></p> the img starts at 3 and src="
                                        // at 8, so the value starts at 13, the quote search begins
                                        // at 14 and finds 18, giving a.jpg.
                                        int imgStart = StringUtils.indexOf(descriptionText, "<img", 0, false, 6);
                                        if (imgStart != -1) {
                                            int srcStart = StringUtils.indexOf(descriptionText, "src=\"", imgStart + 1, false, 4);
                                            if (srcStart != -1) {
                                                int valueStart = srcStart + 5;
                                                int srcEnd = StringUtils.indexOf(descriptionText, "\"", srcStart + 6, false, 4);
                                                // The src value is also added to the sink's items
                                                // list, whether or not the Placemark later yields a
                                                // waypoint.
                                                if (srcEnd != -1) {
                                                    String substring = descriptionText.substring(valueStart, srcEnd);
                                                    ((ArrayList) target.items).add(substring);
                                                    this.imagePath = substring;
                                                }
                                            }
                                        }
                                    }
                                    // Markup is removed with HtmlUtils.stripRegex; only when that
                                    // changed the text is the HtmlUtils.decodeRegex replacement
                                    // run too, and the result is trimmed.
                                    String replaceAll = HtmlUtils.stripRegex.pattern.matcher(descriptionText).replaceAll("");
                                    replaceAll.getClass();
                                    if (!replaceAll.equals(descriptionText)) {
                                        replaceAll = HtmlUtils.decodeRegex.replace(replaceAll, new MatchReplacer((byte) 8));
                                    }
                                    this.placemarkDescription = StringUtils.trim(replaceAll).toString();
                                } else {
                                    ArrayList times = this.whenTimes;
                                    if (tag.equals("when")) {
                                        // Each when text is queued so that the gx:Track end can
                                        // pair the i-th time with the i-th gx:coord point.
                                        times.add(text.toString());
                                    } else {
                                        String multiTrackTag = "gx:MultiTrack".toLowerCase(Locale.ROOT);
                                        multiTrackTag.getClass();
                                        if (!tag.equals(multiTrackTag)) {
                                            String trackTag = "gx:Track".toLowerCase(Locale.ROOT);
                                            trackTag.getClass();
                                            if (tag.equals(trackTag)) {
                                                // Each optional column is used only when its list
                                                // has exactly one entry per point. Example: 3
                                                // points, 3 when values and 2 speeds give hasTimes
                                                // true and hasSpeeds false, so speed 0.0 is passed
                                                // with its flag off. A gx:value that failed to parse
                                                // shortens its list and so turns off its whole
                                                // column.
                                                boolean hasTimes = times.size() == trackPoints.size();
                                                ArrayList speedValues = this.speeds;
                                                boolean hasSpeeds = speedValues.size() == trackPoints.size();
                                                ArrayList accuracyValues = this.accuracies;
                                                boolean hasAccuracies = accuracyValues.size() == trackPoints.size();
                                                Iterator pointIterator = trackPoints.iterator();
                                                int index = 0;
                                                while (pointIterator.hasNext()) {
                                                    int nextIndex = index + 1;
                                                    Coordinate point = (Coordinate) pointIterator.next();
                                                    Date date = null;
                                                    if (hasTimes) {
                                                        // A time that fails to parse leaves that sample's
                                                        // date null but still records the point.
                                                        try {
                                                            Object timeEntry = times.get(index);
                                                            timeEntry.getClass();
                                                            String timeText = (String) timeEntry;
                                                            SimpleDateFormat simpleDateFormat = DateFormats2.dateFormat;
                                                            date = DateParser.parseDate(timeText);
                                                        } catch (ParseException ignored) {
                                                        }
                                                    }
                                                    Date pointDate = date;
                                                    double latitude = point.latitude;
                                                    double longitude = point.longitude;
                                                    double altitude = point.altitude;
                                                    double speed = hasSpeeds ? ((Number) speedValues.get(index)).doubleValue() : 0.0d;
                                                    this.sink.recordSample(latitude, longitude, true, altitude, pointDate, hasSpeeds, speed, hasAccuracies, hasAccuracies ? ((Number) accuracyValues.get(index)).doubleValue() : 0.0d);
                                                    index = nextIndex;
                                                }
                                                // Here the name defaults to Unnamed and the
                                                // description to empty, unlike the Placemark-end
                                                // track, which passes the name as it stands.
                                                ArrayList folderPath = buildFolderPath();
                                                target.getClass();
                                                target.extra = folderPath;
                                                String trackName = this.placemarkName;
                                                if (trackName == null) {
                                                    trackName = "Unnamed";
                                                }
                                                String trackDescription = this.placemarkDescription;
                                                if (trackDescription == null) {
                                                    trackDescription = "";
                                                }
                                                String trackUuid = this.placemarkUuid;
                                                this.placemarkUuid = null;
                                                // The time, speed and accuracy flags are the
                                                // per-column results above, so a column turned off
                                                // is flagged false for the whole track.
                                                this.sink.finishTrack(trackName, trackDescription, null, hasTimes, true, hasSpeeds, hasAccuracies, trackUuid);
                                                // Clearing the points keeps the Placemark end from
                                                // recording them again as a plain track.
                                                trackPoints.clear();
                                                this.trackGroupCount++;
                                                this.inGxTrack = false;
                                            } else if (tag.equals("gx:coord")) {
                                                // gx:coord text is parsed only while a gx:Track is
                                                // open, and with a space separator rather than the
                                                // comma used inside coordinates.
                                                if (this.inGxTrack) {
                                                    String coordText = this.coordsBuffer.toString();
                                                    Coordinate point = StringUtils.isBlank(coordText) ? null : new Coordinate();
                                                    if (point != null) {
                                                        CoordinateParser.parseCoordinates(coordText, point, " ");
                                                        trackPoints.add(point);
                                                    }
                                                }
                                                this.inGxCoord = false;
                                            } else if (!tag.equals("extendeddata")) {
                                                if (tag.equals("value")) {
                                                    // Text is stored only inside a Data element that had
                                                    // a name attribute; the value is trimmed, and a
                                                    // non-empty uuid goes to the current Placemark or,
                                                    // outside one, to the innermost open folder.
                                                    String key = this.dataName;
                                                    if (key != null) {
                                                        String rawValue = text.toString();
                                                        String value = StringUtils.trim(rawValue).toString();
                                                        extended.put(key, value);
                                                        if (key.equals("uuid") && value.length() != 0) {
                                                            if (this.inPlacemark) {
                                                                this.placemarkUuid = value;
                                                            } else {
                                                                FolderFrame folderFrame = (FolderFrame) kotlin.collections.CollectionsKt.lastOrNull(folders);
                                                                if (folderFrame != null) {
                                                                    folderFrame.uuid = value;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    String dataTag = "Data".toLowerCase(Locale.ROOT);
                                                    dataTag.getClass();
                                                    if (tag.equals(dataTag)) {
                                                        // Clearing the Data name stops a later value element
                                                        // outside any Data from being stored.
                                                        this.dataName = null;
                                                    } else {
                                                        String simpleDataTag = "SimpleData".toLowerCase(Locale.ROOT);
                                                        simpleDataTag.getClass();
                                                        if (tag.equals(simpleDataTag)) {
                                                            // Unlike value, SimpleData text is stored untrimmed,
                                                            // with only the uuid copy trimmed, and a blank key
                                                            // is ignored.
                                                            String key = this.simpleDataName;
                                                            if (key != null && !StringUtils.isBlank(key)) {
                                                                String value = text.toString();
                                                                extended.put(key, value);
                                                                if (key.equals("uuid")) {
                                                                    String trimmedValue = StringUtils.trim(value).toString();
                                                                    if (trimmedValue.length() != 0) {
                                                                        if (this.inPlacemark) {
                                                                            this.placemarkUuid = trimmedValue;
                                                                        } else {
                                                                            FolderFrame folderFrame = (FolderFrame) kotlin.collections.CollectionsKt.lastOrNull(folders);
                                                                            if (folderFrame != null) {
                                                                                folderFrame.uuid = trimmedValue;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            String simpleArrayDataTag = "gx:SimpleArrayData".toLowerCase(Locale.ROOT);
                                                            simpleArrayDataTag.getClass();
                                                            if (tag.equals(simpleArrayDataTag)) {
                                                                // Closing the array ends the routing of gx:value
                                                                // elements into the accuracy or speed list.
                                                                if (this.inAccuracy) {
                                                                    this.inAccuracy = false;
                                                                }
                                                                if (this.inSpeed) {
                                                                    this.inSpeed = false;
                                                                }
                                                            } else if (tag.equals("gx:value")) {
                                                                // A gx:value that is not a number is skipped,
                                                                // leaving its list shorter than the track; when both
                                                                // flags are on, the accuracy list takes the value.
                                                                if (this.inAccuracy || this.inSpeed) {
                                                                    try {
                                                                        double parseDouble = Double.parseDouble(text.toString());
                                                                        if (this.inAccuracy) {
                                                                            this.accuracies.add(Double.valueOf(parseDouble));
                                                                        } else {
                                                                            this.speeds.add(Double.valueOf(parseDouble));
                                                                        }
                                                                    } catch (NumberFormatException ignored) {
                                                                    }
                                                                }
                                                            } else if (tag.equals("folder")) {
                                                                // The empty check means an unmatched folder end is
                                                                // ignored.
                                                                if (!folders.isEmpty()) {
                                                                    folders.remove(folders.size() - 1);
                                                                }
                                                            } else if (tag.equals("kml") && this.trackGroupCount == 0 && target.size > 0) {
                                                                target.extra = kotlin.collections.CollectionsKt.emptyList();
                                                                String trackName = this.документName;
                                                                if (trackName == null) {
                                                                    trackName = this.placemarkName;
                                                                }
                                                                this.sink.finishTrack(trackName, "", null, false, true, false, false, null);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every end tag stops text collection, including a tag nested inside a name or
        // description.
        this.collectingText = false;
    }

    /**
     * Prepares state for each opening tag: it resets per-Placemark data, raises the in* flags,
     * clears the buffer that the element's text will fill and pushes folder frames.
     */
    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        uri.getClass();
        localName.getClass();
        qName.getClass();
        Locale locale = Locale.ROOT;
        String tag = qName.toLowerCase(locale);
        tag.getClass();
        String placemarkTag = "Placemark".toLowerCase(locale);
        placemarkTag.getClass();
        ArrayList trackPoints = this.trackCoords;
        HashMap extended = this.extendedData;
        // Each Placemark starts with no name, description, image, uuid, extended data or
        // coordinates, so nothing carries over from the one before.
        if (tag.equals(placemarkTag)) {
            this.placemarkDescription = null;
            this.imagePath = null;
            this.placemarkName = null;
            this.inPlacemark = true;
            extended.clear();
            this.placemarkUuid = null;
            this.placemarkCoords.clear();
            trackPoints.clear();
        } else {
            String multiGeometryTag = "MultiGeometry".toLowerCase(locale);
            multiGeometryTag.getClass();
            if (!tag.equals(multiGeometryTag)) {
                String pointTag = "Point".toLowerCase(Locale.ROOT);
                pointTag.getClass();
                // inPoint stays true until the Point end, and coordinates read meanwhile go to the
                // waypoint list.
                if (tag.equals(pointTag)) {
                    this.inPoint = true;
                } else {
                    String lineStringTag = "LineString".toLowerCase(Locale.ROOT);
                    lineStringTag.getClass();
                    if (!tag.equals(lineStringTag)) {
                        String linearRingTag = "LinearRing".toLowerCase(Locale.ROOT);
                        linearRingTag.getClass();
                        if (!tag.equals(linearRingTag)) {
                            boolean equals = tag.equals("coordinates");
                            StringBuilder coordText = this.coordsBuffer;
                            if (equals) {
                                // Coordinate text restarts for each element, and the end tag
                                // parses all gathered chunks at once.
                                kotlin.text.StringsKt.clear(coordText);
                                this.inCoordinates = true;
                            } else if (tag.equals("name")) {
                                this.collectingText = true;
                            } else if (tag.equals("description")) {
                                this.collectingText = true;
                            } else if (tag.equals("when")) {
                                this.collectingText = true;
                            } else {
                                String multiTrackTag = "gx:MultiTrack".toLowerCase(Locale.ROOT);
                                multiTrackTag.getClass();
                                if (!tag.equals(multiTrackTag)) {
                                    String trackTag = "gx:Track".toLowerCase(Locale.ROOT);
                                    trackTag.getClass();
                                    // A new gx:Track drops earlier times and points; the speed and
                                    // accuracy lists are cleared by their own array start instead.
                                    if (tag.equals(trackTag)) {
                                        this.whenTimes.clear();
                                        trackPoints.clear();
                                        this.inGxTrack = true;
                                    } else if (tag.equals("gx:coord")) {
                                        kotlin.text.StringsKt.clear(coordText);
                                        this.inGxCoord = true;
                                    } else if (tag.equals("extendeddata")) {
                                        // With several ExtendedData blocks in one Placemark, only
                                        // the pairs of the last remain for the name and
                                        // description fallback; uuids are already applied as each
                                        // value ends.
                                        extended.clear();
                                    } else {
                                        String dataTag = "Data".toLowerCase(Locale.ROOT);
                                        dataTag.getClass();
                                        if (tag.equals(dataTag)) {
                                            // Attributes may be null here; no name is then kept
                                            // and the following value text is ignored.
                                            this.dataName = attributes != null ? attributes.getValue("name") : null;
                                        } else if (tag.equals("value")) {
                                            if (this.dataName != null) {
                                                this.collectingText = true;
                                            }
                                        } else {
                                            String simpleDataTag = "SimpleData".toLowerCase(Locale.ROOT);
                                            simpleDataTag.getClass();
                                            if (tag.equals(simpleDataTag)) {
                                                // SimpleData needs attributes: a null Attributes
                                                // object fails here with a NullPointerException.
                                                attributes.getClass();
                                                this.simpleDataName = attributes.getValue("name");
                                                this.collectingText = true;
                                            } else {
                                                String simpleArrayDataTag = "gx:SimpleArrayData".toLowerCase(Locale.ROOT);
                                                simpleArrayDataTag.getClass();
                                                if (tag.equals(simpleArrayDataTag)) {
                                                    if (attributes != null) {
                                                        String value = attributes.getValue("name");
                                                        // Only arrays named accuracy or speed are read; any
                                                        // other name leaves both flags off, so its gx:value
                                                        // texts are collected but dropped.
                                                        if ("accuracy".equals(value)) {
                                                            this.accuracies.clear();
                                                            this.inAccuracy = true;
                                                        } else if ("speed".equals(value)) {
                                                            this.speeds.clear();
                                                            this.inSpeed = true;
                                                        }
                                                    }
                                                } else if (tag.equals("gx:value")) {
                                                    this.collectingText = true;
                                                } else if (tag.equals("folder")) {
                                                    // A new frame has no name or uuid until a name, Data
                                                    // value or SimpleData inside the folder supplies
                                                    // one.
                                                    FolderFrame folderFrame = new FolderFrame();
                                                    folderFrame.name = null;
                                                    folderFrame.uuid = null;
                                                    this.folderStack.add(folderFrame);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The buffer is cleared after any start tag while collecting is on, so a start tag nested
        // in a collecting element also drops the text gathered so far.
        if (this.collectingText) {
            kotlin.text.StringsKt.clear(this.textBuffer);
        }
    }
}
