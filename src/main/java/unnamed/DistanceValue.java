package unnamed;

/**
 * A formatted distance: its number and its unit as texts (a name the first commit's
 * JPCShapeListActivity and the distance rows of other screens create and hold nowhere, written from
 * its creation: both start empty until a formatter fills them).
 */
public final class DistanceValue {
    public String value;
    public String unit;

    public DistanceValue(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }
}
