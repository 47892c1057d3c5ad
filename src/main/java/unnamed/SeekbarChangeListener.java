/*
 * Callback contract for seeking to a position, setting volume and stopping.
 */
package unnamed;

public interface SeekbarChangeListener {
    void seekTo(int i);

    void setVolume(int i);

    void stop();
}
