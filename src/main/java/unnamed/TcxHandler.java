/*
 * Turns TCX XML, delivered through SAX callbacks, into calls on listener. startElement clears
 * textBuffer and raises an in-flag for the leaf elements whose text is needed; characters appends
 * text only while a flag is up; endElement parses it into latitude, longitude, altitude, time and
 * activityId. Each closed Trackpoint with a Position becomes one recordSample call, each closed
 * Lap calls flush, and each closed Activity calls finishTrack with a name-based UUID of its Id. A
 * missing or bad time in strict mode clears valid; a missing or bad altitude clears ok.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for TCX files.
 */
public final class TcxHandler extends DefaultHandler {

    public final ObjectPool2 listener;
    /**
     * When true, Time text is buffered and parsed and a trackpoint without a parsed time clears
     * valid; when false, time stays null and samples carry a null time.
     */
    public final boolean strictTime;

    /**
     * Cleared by strict-mode time problems and never set back to true here, so it covers every
     * trackpoint this instance has seen.
     */
    public boolean valid = true;
    /**
     * Cleared by a missing or malformed altitude and never set back to true here.
     */
    public boolean ok = true;

    // state
    public boolean inLatitude;
    public boolean inLongitude;
    public boolean inAltitude;
    public boolean inTime;
    public boolean inId;
    public boolean inName;

    /**
     * Replaced by resetTextBuffer at each buffered start tag; null before the first one.
     */
    public StringBuilder textBuffer;

    // values of the current sample
    public boolean hasAltitude;

    /**
     * Set when a Position closes and cleared after each Trackpoint; decides whether the point is
     * recorded.
     */
    private boolean hasPosition;

    public double latitude;
    public double longitude;

    public double altitude;

    /**
     * Filled only in strict mode and reset to null after each Trackpoint, so a point without Time
     * does not inherit the previous one.
     */
    public Date time;

    // activity
    public String activityId;

    /**
     * Taken from the Activity's Sport attribute and left unchanged when the attribute is missing,
     * so it can carry over from an earlier Activity.
     */
    public String sport;

    public TcxHandler(final ObjectPool2 listener, final boolean strictTime) {
        this.listener = listener;
        this.strictTime = strictTime;
    }

    /**
     * Gives each buffered element an empty buffer, so text from earlier elements cannot mix in.
     */
    public void resetTextBuffer() {
        this.textBuffer = new StringBuilder();
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        // Text outside the six tracked elements, such as whitespace between tags, is dropped; SAX
        // may split one element's text over several calls, so it is appended rather than assigned.
        if (!inAltitude && !inLatitude && !inLongitude && !inTime && !inName && !inId) {
            return;
        }

        this.textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // Matching on localName ignores namespace prefixes; SAX fills localName only when the
        // parser is namespace aware.
        switch (localName) {
            case "Position":
                this.hasPosition = true;
                break;
            case "Activities":
                break;
            case "Activity": {
                String activityUuid;
                String sportName = null;

                String trimmedId = this.activityId == null ? null : StringUtils.trim(this.activityId).toString();
                if (trimmedId != null && !trimmedId.isEmpty()) {
                    // nameUUIDFromBytes builds a type 3 (MD5) UUID, so the same trimmed Id always
                    // maps to the same UUID; a null or blank Id gives null.
                    activityUuid = UUID.nameUUIDFromBytes(("tcx-activity:" + trimmedId)
                        .getBytes(kotlin.text.Charsets.UTF_8)).toString();
                } else {
                    activityUuid = null;
                }

                String activityId = this.activityId;
                sportName = this.sport;

                // finishTrack gets the untrimmed Id alongside the UUID built from the trimmed one.
                listener.finishTrack(activityId, sportName, null, this.valid, this.ok, false,
                    false, activityUuid);
                break;
            }
            case "Lap":
                this.listener.flush();
                break;
            case "Track":
                break;
            case "Trackpoint":
                // A trackpoint without a Position is not recorded as a sample.
                if (this.hasPosition) {
                    this.listener.recordSample(
                        this.latitude,
                        this.longitude,
                        this.hasAltitude,
                        this.altitude,
                        this.time,
                        false,
                        0.0,
                        false,
                        0.0);
                }

                // In strict mode a point with no parsed time clears valid even when it had no
                // Position.
                if (this.strictTime) {
                    if (null == this.time) {
                        this.valid = false;
                    }
                }

                // Per-point state is reset here; latitude, longitude and altitude keep old values
                // but only count again once hasPosition and hasAltitude are set.
                this.time = null;

                // Any Trackpoint without altitude clears ok, including one without Position.
                if (!this.hasAltitude) {
                    this.ok = false;
                }

                this.hasAltitude = false;
                this.hasPosition = false;
                break;
            case "LatitudeDegrees": {
                if (null != this.textBuffer) {
                    this.latitude = Double.parseDouble(this.textBuffer.toString());
                }
                this.inLatitude = false;
                break;
            }
            case "LongitudeDegrees": {
                if (null != this.textBuffer) {
                    this.longitude = Double.parseDouble(this.textBuffer.toString());
                }

                this.longitude = Double.parseDouble(this.textBuffer.toString());
                this.inLongitude = false;
                break;
            }
            case "AltitudeMeters":
                // A malformed altitude clears ok and leaves hasAltitude false, so the point is
                // recorded without altitude.
                try {
                    if (null != this.textBuffer) {
                        this.altitude = Double.parseDouble(this.textBuffer.toString());
                    }
                    this.hasAltitude = true;
                } catch (final NumberFormatException e) {
                    this.ok = false;
                }
                this.inAltitude = false;
                break;
            case "Time":
                if (this.strictTime) {
                    try {
                        if (null != this.textBuffer) {
                            SimpleDateFormat dateFormat = DateFormats2.dateFormat;
                            // A ParseException clears valid and leaves time null.
                            this.time = DateParser.parseDate(this.textBuffer.toString());
                        }
                    } catch (final ParseException e) {
                        this.valid = false;
                    }
                }
                this.inTime = false;
                break;
            case "Name":
                this.inName = false;
                break;
            case "Id":
                // Each Id end tag overwrites activityId, so the last Id before the Activity closes
                // is the one reported.
                this.activityId = this.textBuffer.toString();
                this.inId = false;
                break;
        }
    }

    @Override
    public void startElement( String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        switch (localName) {
            case "Position":
                break;
            case "Activities":
                break;
            case "Activity":
                String sport = attributes.getValue("Sport");
                if (null != sport) {
                    this.sport = sport;
                }

                break;
            case "Lap":
                break;
            case "Track":
                break;
            case "Trackpoint":
                break;
            case "LatitudeDegrees": {
                resetTextBuffer();
                this.inLatitude = true;
                break;
            }
            case "LongitudeDegrees": {
                resetTextBuffer();
                this.inLongitude = true;
                break;
            }
            case "AltitudeMeters": {
                resetTextBuffer();
                this.inAltitude = true;
                break;
            }
            case "Time":
                // Time text is buffered only in strict mode, the only mode that parses it.
                if (this.strictTime) {
                    resetTextBuffer();
                }
                this.inTime = true;
                break;
            case "Name":
                resetTextBuffer();
                this.inName = true;
                break;
            case "Id":
                resetTextBuffer();
                this.inId = true;
                break;
        }
    }
}
