/*
 * Enumerates the export formats; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ExportFormat {
    GPX,
    KML,
    KMZ,
    TCX,
    TEXT,
    CSV,
    JSON,
    GEOJSON,
    MIBEREN_WAYPOINT,
    PDF,
    APPLINK
}
