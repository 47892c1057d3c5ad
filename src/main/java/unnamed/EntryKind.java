/*
 * Two-value enum telling whether an entry is a FILE or a FOLDER.
 */
package unnamed;

public enum EntryKind {
    FILE,
    FOLDER
}
