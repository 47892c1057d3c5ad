package unnamed;

/** A datafield picked for a slot of the on-map datafields (request 2310); value is the field id. */
public final class DatafieldSelectionResult extends SelectionResult {
    public final int value;

    public DatafieldSelectionResult(int value) {
        this.value = value;
    }
}
