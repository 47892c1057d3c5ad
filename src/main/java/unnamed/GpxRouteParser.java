/*
 * SAX handler that turns a GPX document into one RouteOption. Each trkpt element becomes a
 * GeoPoint4 in wpts, with an optional altitude taken from ele. Each rtept element becomes a
 * RoutePointInfo carrying time, offset and turn. When the closing gpx tag arrives, the collected
 * lists are combined into a RouteItem, a list of TrackItem turns and the route bounds, stored in
 * parsedResult. Character data collects in textBuffer between startElement and endElement, so
 * parsing must run to the end of the document before parsedResult is read; it stays null if no gpx
 * end tag is seen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class GpxRouteParser extends DefaultHandler {
    /**
     * Optional caller-supplied points for the result; when null, the first and last track points
     * are used instead.
     */
    public final List<GeoPoint4> inputPoints;
    /**
     * Collects text between tags; cleared when a leaf element starts, so each endElement reads
     * only its own element's text.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * Route point being filled; null outside an rtept or when that rtept had no attributes.
     */
    public RoutePointInfo currentRtept;
    public final ArrayList<RoutePointInfo> rtepts = new ArrayList<>();
    public GeoPoint4 currentWpt;
    public final ArrayList<GeoPoint4> wpts = new ArrayList<>();
    /**
     * Gates the rtept child handlers so a time, offset or turn tag outside an rtept is ignored.
     */
    public boolean inRtept;
    public boolean inWpt;
    /**
     * Set only when the closing gpx tag is handled.
     */
    public RouteOption parsedResult;

    public GpxRouteParser(List<GeoPoint4> inputPoints) {
        this.inputPoints = inputPoints;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // A parser may deliver one element's text in several chunks, so they are appended rather
        // than assigned.
        this.textBuffer.append(ch, start, length);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Falls back to the qualified name only when the local name is null, so a parser without
        // namespace support still matches.
        if (localName == null) {
            localName = qName;
        }
        if (localName != null) {
            // Dispatches on the name's hash first; each case then checks the name with equals, so
            // a different name with the same hash just returns.
            switch (localName.hashCode()) {
                case -1019779949:
                    if (localName.equals("offset") && this.inRtept && this.currentRtept != null) {
                        // Stores the index into the track points where this route point's turn
                        // interval ends; Integer.parseInt does not trim, so padded or non-numeric
                        // text throws NumberFormatException.
                        this.currentRtept.offset = Integer.parseInt(this.textBuffer.toString());
                        return;
                    }
                    return;
                case -1005192317:
                    if (localName.equals("turn-angle") && this.inRtept && this.currentRtept != null) {
                        // The value is parsed but not stored, so the only effect is a
                        // NumberFormatException on non-numeric text.
                        Integer.parseInt(this.textBuffer.toString());
                        return;
                    }
                    return;
                case 100510:
                    if (localName.equals("ele") && this.inWpt && this.currentWpt != null) {
                        // Altitude applies only while inside a trkpt that produced a point.
                        this.currentWpt.setAltitude(Float.parseFloat(this.textBuffer.toString()));
                        return;
                    }
                    return;
                case 102575:
                    if (localName.equals("gpx")) {
                        RouteItem routeResult = new RouteItem(null, -1L);
                        // Route distance is the path length along every collected track point.
                        routeResult.distance = GeoUtils.pathLength(this.wpts);
                        long time = 0;
                        // Total time is the sum of the route points' time values; for example 30
                        // and 45 give 75, stored as 75000 after the factor of 1000.
                        Iterator<RoutePointInfo> it = this.rtepts.iterator();
                        while (it.hasNext()) {
                            time += it.next().time;
                        }
                        routeResult.rtime = time * 1000;
                        routeResult.instrRef = InstructionRef.EndSegment;
                        routeResult.src = 5;
                        List<TrackItem> turns = new ArrayList<>();
                        // Holds the previous route point's offset so consecutive turns cover
                        // adjacent track intervals.
                        int trackIdx = 0;
                        for (RoutePointInfo rtept : this.rtepts) {
                            TrackItem turn = new TrackItem();
                            TurnType turnType = null;
                            // Turn type stays at the TrackItem default when the point has no turn
                            // text or the text does not parse.
                            if (rtept.turn != null) {
                                turnType = RouteTypes.parseTurnType(rtept.turn);
                            }
                            if (turnType != null) {
                                turn.turnType = turnType;
                            }
                            // Entered only when turn text exists and it parsed to UseRoundabout;
                            // the exit number is then read from the text after its fourth
                            // character.
                            if (!(rtept.turn == null || turn.turnType != TurnType.UseRoundabout)) {
                                turn.turnType = RouteTypes.parseTurnType(rtept.turn);
                                if (turn.turnType == TurnType.UseRoundabout && rtept.turn.length() > 4) {
                                    try {
                                        // If the text after index 4 is "3", exitNo becomes 3 and
                                        // turnAngle 270.0; any parse failure is swallowed and
                                        // leaves both fields at their defaults.
                                        turn.exitNo = Integer.parseInt(rtept.turn.substring(4));
                                        turn.turnAngle = ((double) turn.exitNo) * 90.0d;
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            turn.rtime = ((long) rtept.time) * 1000;
                            // Offsets 5 and then 12 give intervals [0, 5] and [5, 12].
                            turn.intervalStart = trackIdx;
                            turn.intervalEnd = rtept.offset;
                            trackIdx = rtept.offset;
                            turns.add(turn);
                        }
                        // With no input points, the route endpoints are the first and last track
                        // points; an empty track list makes first throw NoSuchElementException,
                        // and a single point appears twice.
                        List<GeoPoint4> actualPoints = this.inputPoints != null ? this.inputPoints : java.util.Arrays.asList(new GeoPoint4[]{kotlin.collections.CollectionsKt.first(this.wpts), kotlin.collections.CollectionsKt.last(this.wpts)});
                        this.parsedResult = new RouteOption(routeResult, BoundsCodec.boundsOf(this.wpts), actualPoints, this.wpts, turns);
                        return;
                    }
                    return;
                case 108837799:
                    if (localName.equals("rtept")) {
                        // A route point is kept only if startElement created one, which needs
                        // non-null attributes.
                        if (this.currentRtept != null) {
                            this.rtepts.add(this.currentRtept);
                        }
                        this.currentRtept = null;
                        this.inRtept = false;
                        return;
                    }
                    return;
                case 110631025:
                    if (localName.equals("trkpt")) {
                        // Track points are appended in document order, which sets the order
                        // pathLength measures along.
                        if (this.currentWpt != null) {
                            this.wpts.add(this.currentWpt);
                            return;
                        }
                        return;
                    }
                    return;
                case 113251:
                    // The rte tag has no effect on the parse result.
                    localName.equals("rte");
                    return;
                case 3079825:
                    if (localName.equals("desc") && this.inRtept && this.currentRtept != null) {
                        return;
                    }
                    return;
                case 3560141:
                    if (localName.equals("time") && this.inRtept && this.currentRtept != null) {
                        // Route point time must be a whole integer; it is later scaled by 1000
                        // into rtime.
                        this.currentRtept.time = Integer.parseInt(this.textBuffer.toString());
                        return;
                    }
                    return;
                case 3571837:
                    if (localName.equals("turn") && this.inRtept && this.currentRtept != null) {
                        // Raw turn text is kept for the turn-type parse when the gpx tag closes.
                        this.currentRtept.turn = this.textBuffer.toString();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName == null) {
            localName = qName;
        }
        if (localName != null) {
            switch (localName.hashCode()) {
                // Each leaf element breaks out of the switch so the buffer is cleared below before
                // its text arrives.
                case -1019779949:
                    if (localName.equals("offset")) {
                        break;
                    } else {
                        return;
                    }
                case -1005192317:
                    if (localName.equals("turn-angle")) {
                        break;
                    } else {
                        return;
                    }
                case 100510:
                    if (localName.equals("ele")) {
                        break;
                    } else {
                        return;
                    }
                case 113251:
                    localName.equals("rte");
                    return;
                case 3079825:
                    if (localName.equals("desc")) {
                        break;
                    } else {
                        return;
                    }
                case 3560141:
                    if (localName.equals("time")) {
                        break;
                    } else {
                        return;
                    }
                case 3571837:
                    if (localName.equals("turn")) {
                        break;
                    } else {
                        return;
                    }
                case 108837799:
                    if (localName.equals("rtept")) {
                        // Latitude and longitude are parsed but not stored, so a missing or
                        // malformed value still throws, NullPointerException or
                        // NumberFormatException, from Double.parseDouble.
                        if (attributes != null) {
                            Double.parseDouble(attributes.getValue("lat"));
                            Double.parseDouble(attributes.getValue("lon"));
                            this.currentRtept = new RoutePointInfo();
                        }
                        this.inRtept = true;
                        return;
                    }
                    return;
                case 110631025:
                    if (localName.equals("trkpt")) {
                        if (attributes != null) {
                            // A trkpt must carry both lat and lon; either one missing makes
                            // Double.parseDouble throw.
                            double lat = Double.parseDouble(attributes.getValue("lat"));
                            double lon = Double.parseDouble(attributes.getValue("lon"));
                            this.currentWpt = new GeoPoint4(lat, lon);
                        }
                        // Clears text left over from earlier elements before this point's children
                        // are read.
                        this.textBuffer.setLength(0);
                        this.inWpt = true;
                        return;
                    }
                    return;
                default:
                    return;
            }
            // Reached only by the leaf-element cases that break out of the switch.
            this.textBuffer.setLength(0);
        }
    }
}
