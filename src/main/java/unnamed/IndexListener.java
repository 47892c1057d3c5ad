/*
 * Callback contract with one method that receives an index.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int index);
}
