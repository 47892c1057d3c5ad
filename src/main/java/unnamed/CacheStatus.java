/*
 * Lists four cache states: ok, low memory warning, unwritable directory, about to start.
 */
package unnamed;

public enum CacheStatus {
    Ok, WarningLowMemory, ErrorCacheDirNotWritable, AboutToStart;
}
