/*
 * Three stages of a playback: not started, in progress and ended.
 */
package unnamed;

public enum PlaybackState {
    NotStarted,
    InProgress,
    Ended
}
