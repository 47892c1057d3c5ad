/*
 * Picks a SAX handler by kind: kind 1 gets a TcxHandler, and any other kind gets the GpxHandler
 * below. GpxHandler gathers each element's text in one buffer. Its flags record whether parsing is
 * inside a wpt, a trk or rte, or a point. On each end tag it either stores a field or passes a
 * finished item to the pool: waypoints to visit, points to recordSample, and each trk or rte end
 * to finishTrack.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads GPX (kind 0: waypoints and tracks) or TCX (kind 1: activities) files into the pool. */
public final class XmlTrackParser extends XmlSourceLoader {
    public final byte kind;
    public final boolean strictTime;

    public XmlTrackParser(byte kind, boolean strictTime) {
        this.kind = kind;
        this.strictTime = strictTime;
    }

    @Override
    public DefaultHandler createHandler(ObjectPool2 out, ResultCallback5 cb) {
        if (kind == 1) {
            return new TcxHandler(out, strictTime);
        }
        return new GpxHandler(out);
    }

    /** GPX 1.0/1.1: wpt become waypoints, each trkseg a segment, each trk a track; each rte a track of one segment. */
    static final class GpxHandler extends DefaultHandler {
        final ObjectPool2 out;
        final StringBuilder text = new StringBuilder();
        boolean inWpt;
        boolean inTrk;
        boolean inTrkpt;
        /**
         * Stays true only while every point of the current track or route had a readable time.
         */
        boolean trackHasTimes = true;
        double lat;
        double lon;
        double ele;
        boolean hasEle;
        Date time;
        String name;
        String desc;
        String trackName;
        String trackDesc;

        GpxHandler(ObjectPool2 out) {
            this.out = out;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String tag = local(localName, qName);
            // Text is collected per element, so the buffer is cleared at each start tag and again
            // at each end tag.
            text.setLength(0);
            if (tag.equals("wpt") || tag.equals("trkpt") || tag.equals("rtept")) {
                // trkpt and rtept are both handled as track points. A missing lat or lon attribute
                // makes parseDouble throw, which ends the parse.
                inWpt = tag.equals("wpt");
                inTrkpt = !inWpt;
                lat = Double.parseDouble(attributes.getValue("lat"));
                lon = Double.parseDouble(attributes.getValue("lon"));
                hasEle = false;
                time = null;
                name = null;
                desc = null;
            } else if (tag.equals("trk") || tag.equals("rte")) {
                inTrk = true;
                trackName = null;
                trackDesc = null;
                trackHasTimes = true;
            } else if (tag.equals("trkseg")) {
                // Called at each segment start, before that segment's points are recorded.
                out.flush();
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String tag = local(localName, qName);
            String value = text.toString().trim();
            // An ele that does not parse leaves hasEle false, so the point is stored without
            // altitude.
            if (tag.equals("ele") && (inWpt || inTrkpt)) {
                try {
                    ele = Double.parseDouble(value);
                    hasEle = true;
                } catch (NumberFormatException e) {
                }
            } else if (tag.equals("time") && (inWpt || inTrkpt)) {
                try {
                    time = DateParser.parseDate(value);
                } catch (ParseException e) {
                    // An unreadable time counts as none. For a track point, this clears
                    // trackHasTimes when the point ends.
                    time = null;
                }
            } else if (tag.equals("name")) {
                if (inWpt) {
                    name = value;
                } else if (inTrk && !inTrkpt) {
                    trackName = value;
                }
            } else if (tag.equals("desc")) {
                if (inWpt) {
                    desc = value;
                } else if (inTrk && !inTrkpt) {
                    trackDesc = value;
                }
            } else if (tag.equals("wpt")) {
                inWpt = false;
                // A waypoint without a name gets an empty one. Without a time, it gets the current
                // time.
                Waypoint waypoint = new Waypoint(-1L, name == null ? "" : name, lat, lon, false, time == null ? System.currentTimeMillis() : time.getTime(), -1);
                waypoint.description = desc;
                if (hasEle) {
                    waypoint.setAltitude((float) ele);
                }
                out.visit(waypoint);
            } else if (tag.equals("trkpt") || tag.equals("rtept")) {
                inTrkpt = false;
                // One point without a time marks the whole track as untimed.
                trackHasTimes &= time != null;
                out.recordSample(lat, lon, hasEle, ele, time, false, 0.0, false, 0.0);
            } else if (tag.equals("trk") || tag.equals("rte")) {
                inTrk = false;
                out.finishTrack(trackName, trackDesc, null, trackHasTimes, true, false, false, null);
            }
            text.setLength(0);
        }

        private static String local(String localName, String qName) {
            // Drops any namespace prefix, so "gpx:wpt" and "wpt" are matched alike.
            String tag = localName == null || localName.isEmpty() ? qName : localName;
            int colon = tag.indexOf(':');
            return colon >= 0 ? tag.substring(colon + 1) : tag;
        }
    }
}
