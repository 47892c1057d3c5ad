package unnamed;

/**
 * A formatted value with its unit, reused by a view for each value it formats.
 */
public final class CompassAngleState {
    public String value;
    public String unit;

    public CompassAngleState(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
