/*
 * Callback contract receiving session events, time updates, and sets of updated keys with state.
 */
package unnamed;

import java.util.HashSet;

public interface SessionObserver {
    void onEvent(SessionEvent event);

    void onTimeUpdate(long time);

    void onUpdate(HashSet updatedKeys, Object state);
}
