/*
 * Pairs an action with an integer code and passes the fixed kind 4 to its base.
 */
package unnamed;

public final class ActionFilter extends ActionCallbackHolder {
    public final int code;

    public ActionFilter(String action, int i) {
        super(action, (byte) 4);
        this.code = i;
    }
}
