package unnamed;

/** A unit picked in the measure tool's unit dialog (request 4565 length, 4566 area). */
public final class UnitSelectionResult extends SelectionResult {
    public final MeasurementUnit unit;

    public UnitSelectionResult(MeasurementUnit unit) {
        this.unit = unit;
    }
}
