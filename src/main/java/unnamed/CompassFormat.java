package unnamed;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * Formats measured values for display.
 */
public final class CompassFormat {
    private static final DecimalFormat SPEED = new DecimalFormat("0");
    /** One decimal, for distances and sizes. */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /** The distance units setting (cb_units_list): 1 metric, 2 imperial, 3 nautical. */
    public static int distanceUnitType = 1;
    /** The compass units setting (cb_units_compass_list): 10 degrees, 11 mils. */
    public static int compassUnitType = 10;
    /** Formats lengths in the distance units; the map screen sets its units with the setting. */
    public static final LengthFormatter lengthFormatter = new LengthFormatter();

    /** Lengths (metres) in its unit type: 1 metric (m, km), 2 imperial (ft, mi), 3 nautical (nm alone). */
    public static final class LengthFormatter {
        public int unitType = 1;

        public CompassAngleState format(double meters, CompassAngleState state) {
            if (state == null) {
                state = new CompassAngleState(null, null);
            }
            double value;
            String unit;
            if (unitType == 2) {
                double feet = meters * 3.28084;
                if (feet < 1000.0) {
                    value = feet;
                    unit = "ft";
                } else {
                    value = meters / 1609.344;
                    unit = "mi";
                }
            } else if (unitType == 3) {
                value = meters / 1852.0;
                unit = "nm";
            } else if (meters >= 1000.0) {
                value = meters / 1000.0;
                unit = "km";
            } else {
                value = meters;
                unit = "m";
            }
            // Short lengths in whole units, longer ones with one decimal.
            state.value = "m".equals(unit) || "ft".equals(unit) ? SPEED.format(value) : decimalFormat.format(value);
            state.unit = unit;
            return state;
        }
    }

    private CompassFormat() {
    }

    private static final String[] POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** The name of the nearest of the 16 compass points for an angle in degrees (90 gives "E"). */
    public static String directionLabel(int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        return POINTS[(int) Math.round(d / 22.5) % 16];
    }

    /**
     * An angle in degrees in the compass units (10 degrees, else mils of 6400 to the circle),
     * written into state (a new one when state is null).
     */
    public static CompassAngleState fromAngle(float degrees, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        float d = ((degrees % 360f) + 360f) % 360f;
        if (compassUnitType == 10) {
            state.value = String.valueOf(Math.round(d) % 360);
            state.unit = "\u00b0";
        } else {
            state.value = String.valueOf(Math.round(d / 360f * 6400f) % 6400);
            state.unit = "mil";
        }
        return state;
    }

    /** The angle as one text in the compass units, e.g. "270°" or "4800 mil". */
    public static String formatAngle(float degrees, CompassAngleState state) {
        CompassAngleState s = fromAngle(degrees, state);
        return compassUnitType == 10 ? s.value + s.unit : s.format(null, TextSize.NORMAL);
    }

    /**
     * A distance in metres in the distance units, written into state (a new one when state is
     * null); the boolean is unused here.
     */
    public static CompassAngleState formatDistance(double meters, boolean unused, CompassAngleState state) {
        return lengthFormatter.format(meters, state);
    }

    /** A length in metres in the unit forced on it (the measure tool's units), else in the distance units. */
    public static String formatLength(double meters, UnitOverride forced) {
        return forced != null ? UnitOverride.formatLength(meters, forced) : lengthFormatter.format(meters, null).format(null, TextSize.NORMAL);
    }

    /**
     * An area in square metres in the unit forced on it, else in the distance units: ft² below
     * 1000 ft squared and mi² above with the imperial ones, m² and km² with the others.
     */
    public static String formatArea(double squareMeters, UnitOverride forced) {
        if (forced == null && lengthFormatter.unitType == 2) {
            forced = new UnitOverride(squareMeters < 1000.0 * 1000.0 * 0.09290304 ? MeasurementUnit.AREA_SQUAREFOOT : MeasurementUnit.AREA_SQUAREMILE);
        }
        return UnitOverride.formatArea(squareMeters, forced);
    }

    /** An altitude in metres, in feet with the imperial and nautical units, else metres, written into state (a new one when null). */
    public static CompassAngleState formatAltitude(float meters, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        boolean feet = lengthFormatter.unitType == 2 || lengthFormatter.unitType == 3;
        state.value = SPEED.format(feet ? meters * 3.28084 : meters);
        state.unit = feet ? "ft" : "m";
        return state;
    }

    /**
     * A speed in m/s in the distance units (km/h, mph with the imperial units, kn with the nautical
     * ones), written into state (a new one when state is null).
     */
    public static CompassAngleState formatSpeed(double metersPerSecond, boolean withUnitSpace, boolean fractional, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        int type = lengthFormatter.unitType;
        double speed = metersPerSecond * (type == 2 ? 3600.0 / 1609.344 : type == 3 ? 3600.0 / 1852.0 : 3.6);
        state.value = fractional ? new DecimalFormat("0.0").format(speed) : SPEED.format(speed);
        state.unit = type == 2 ? "mph" : type == 3 ? "kn" : "km/h";
        return state;
    }

    /** One decimal, for accelerations (m/s²). */
    public static final DecimalFormat accelerationFormat = new DecimalFormat("0.0");
    /** Whole numbers, for bearings in the compass units. */
    public static final DecimalFormat bearingFormat = new DecimalFormat("0");

    /** A fix's accuracy (metres) as a short length in the distance units. */
    public static CompassAngleState formatAccuracy(float meters, CompassAngleState state) {
        return formatAltitude(meters, state);
    }

    /** The abbreviation of a unit: "°" for degrees, "mil" for NATO mils, "m/s²" for accelerations. */
    public static String unitLabel(Context context, MeasurementUnit unit, TextSize size) {
        switch (unit) {
            case DEGREES:
                return "\u00b0";
            case MILS_NATO_6400:
                return "mil";
            case ACCELERATIONS:
                return "m/s\u00b2";
            default:
                return unit.name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    /** A bearing in degrees as one text in the compass units, e.g. "270°". */
    public static String formatBearing(float degrees) {
        return formatAngle(degrees, null);
    }

    /** A course in degrees in the compass units, written into state (a new one when null). */
    public static CompassAngleState formatCourse(float degrees, CompassAngleState state) {
        return fromAngle(degrees, state);
    }

    /** A bearing in degrees in the compass units (10 degrees, else mils of 6400 to the circle). */
    public static float convertBearing(float degrees) {
        float d = ((degrees % 360f) + 360f) % 360f;
        return compassUnitType == 10 ? d : d / 360f * 6400f;
    }

    /** A speed in m/s in the speed units of the distance units (km/h, mph or kn), for the speedometer. */
    public static double convertSpeed(double metersPerSecond) {
        int type = lengthFormatter.unitType;
        return metersPerSecond * (type == 2 ? 3600.0 / 1609.344 : type == 3 ? 3600.0 / 1852.0 : 3.6);
    }

    /** A duration in milliseconds as h:mm:ss; the field's unit view names the form. */
    public static CompassAngleState formatDuration(long millis, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        long s = millis / 1000L;
        state.value = String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600L, s / 60L % 60L, s % 60L);
        state.unit = null;
        return state;
    }

    /** A time of day (epoch milliseconds) as HH:mm:ss in the device's time zone. */
    public static CompassAngleState formatTime(long millis, CompassAngleState state) {
        if (state == null) {
            state = new CompassAngleState(null, null);
        }
        state.value = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
        state.unit = null;
        return state;
    }

    /** A size in bytes as the cache folder list shows it (MultiTypeListAdapter kind 0), e.g. "1.2 MB". */
    public static String format(android.content.Context context, long bytes) {
        return android.text.format.Formatter.formatFileSize(context, bytes);
    }
}
