package unnamed;

/** Columns of a waypoint CSV line, in file order (separated by ';'). */
public enum CsvField {
    NAME,
    DESCRIPTION,
    LATITUDE,
    LONGITUDE,
    ALTITUDE,
    TIME,
    ICON
}
