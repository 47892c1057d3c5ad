/*
 * Single-method callback taking an Object value and a SparseKeyList.
 */
package unnamed;

public interface Listener2 {
    void handle(Object value, SparseKeyList info);
}
