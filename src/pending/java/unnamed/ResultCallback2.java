/*
 * Callback base with one hook for results and one for messages identified by a type string.
 */
package unnamed;

public abstract class ResultCallback2 {
    public abstract void onEvent(CallbackResult result);

    public abstract void onMessage(String type);
}
