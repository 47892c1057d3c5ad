package unnamed;

import java.util.Locale;

/**
 * A unit the user forced on the measure tool's length or area display (without one the measure
 * tool uses the distance units: CompassFormat.formatLength/formatArea); its own format methods,
 * given none (null), show the value in the metric unit that fits its size.
 */
public final class UnitOverride {
    public final MeasurementUnit unit;

    public UnitOverride(MeasurementUnit unit) {
        this.unit = unit;
    }

    /** A length in metres, in the override's unit, or in m/km when override is null. */
    public static String formatLength(double meters, UnitOverride override) {
        MeasurementUnit unit = override != null ? override.unit : meters < 1000.0 ? MeasurementUnit.M : MeasurementUnit.KM;
        switch (unit) {
            case KM:
                return format(meters / 1000.0, "km");
            case FOOT:
                return format(meters / 0.3048, "ft");
            case YARD:
                return format(meters / 0.9144, "yd");
            case MILE:
                return format(meters / 1609.344, "mi");
            case NAUTICAL_MILE:
                return format(meters / 1852.0, "nm");
            default:
                return format(meters, "m");
        }
    }

    /** An area in square metres, in the override's unit, or in m²/km² when override is null. */
    public static String formatArea(double squareMeters, UnitOverride override) {
        MeasurementUnit unit = override != null ? override.unit
                : squareMeters < 1000000.0 ? MeasurementUnit.AREA_QM : MeasurementUnit.AREA_QKM;
        switch (unit) {
            case AREA_QKM:
                return format(squareMeters / 1000000.0, "km²");
            case AREA_HECTAR:
                return format(squareMeters / 10000.0, "ha");
            case AREA_SQUAREFOOT:
                return format(squareMeters / 0.09290304, "ft²");
            case AREA_ACRE:
                return format(squareMeters / 4046.8564224, "ac");
            case AREA_SQUAREMILE:
                return format(squareMeters / 2589988.110336, "mi²");
            default:
                return format(squareMeters, "m²");
        }
    }

    private static String format(double value, String symbol) {
        return String.format(Locale.US, value < 10.0 ? "%.2f %s" : value < 100.0 ? "%.1f %s" : "%.0f %s", value, symbol);
    }
}
