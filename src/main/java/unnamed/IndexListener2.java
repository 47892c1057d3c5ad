/*
 * Callback contract that reports a single new integer index when it changes.
 */
package unnamed;

public interface IndexListener2 {
    void onIndexChanged(final int n);
}
