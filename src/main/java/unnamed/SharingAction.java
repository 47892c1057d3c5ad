/*
 * Three actions: start sharing, stop it, or stop and reset the replay cache.
 */
package unnamed;

public enum SharingAction {

    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
