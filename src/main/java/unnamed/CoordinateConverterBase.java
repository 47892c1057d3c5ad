package unnamed;

/** Base of the grid coordinate converters (UTM, MGRS). */
public abstract class CoordinateConverterBase {
}
