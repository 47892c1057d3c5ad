/*
 * One callback, handed an UpdateEvent each time an update is reported.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(UpdateEvent update);
}
