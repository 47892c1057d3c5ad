/*
 * Two choices of velocity tracking strategy: Lsq2 and Impulse.
 */
package unnamed;

public enum VelocityTrackerStrategy {
    Lsq2,
    Impulse
}
