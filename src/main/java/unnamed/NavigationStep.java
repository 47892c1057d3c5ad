/*
 * Three-valued enum whose declaration order fixes the ordinals as FollowPosition 0, TrackRecord 1
 * and Navigate 2.
 */
package unnamed;

public enum NavigationStep {
    FollowPosition,
    TrackRecord,
    Navigate;

    NavigationStep() {
    }
}
