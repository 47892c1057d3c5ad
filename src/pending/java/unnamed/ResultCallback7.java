/*
 * Callback interface whose single method receives a Task2.
 */
package unnamed;

public interface ResultCallback7 {
    void onResult(final Task2 task);
}
