/*
 * Abstract base that takes on the MeasurementBridge contract and adds no members.
 */
package unnamed;

public abstract class AbstractStream implements MeasurementBridge {
}
