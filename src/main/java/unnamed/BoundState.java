/*
 * Two outcomes: a bound was reached, or the work finished.
 */
package unnamed;

public enum BoundState {
    BoundReached, Finished;
}
