/*
 * Names the three kinds of edit: inserting, deleting or replacing.
 */
package unnamed;

public enum EditOperation {
    Insert,
    Delete,
    Replace
}
