package unnamed;

/** What a measurement measures: the length of a path, or the area it encloses. */
public enum MeasureType {
    PATH,
    AREA
}
