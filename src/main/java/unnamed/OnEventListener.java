/*
 * Callback that receives a NamedValue together with a string result.
 */
package unnamed;

public interface OnEventListener {
    void onResult(NamedValue namedValue, String str);
}
