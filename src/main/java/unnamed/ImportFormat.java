package unnamed;

/**
 * What an opened file is imported as: a map, geo data (waypoints, tracks, routes), one shape,
 * several shapes or a backup.
 */
public enum ImportFormat {
    MAP, GEO_DATA, SHAPE, SHAPES, BACKUP
}
