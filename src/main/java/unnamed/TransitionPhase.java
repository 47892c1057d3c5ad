/*
 * Enumerates three phases in declared order: Initial, Main, then Final.
 */
package unnamed;

public enum TransitionPhase {
    Initial,
    Main,
    Final
}
