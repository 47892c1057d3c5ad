/*
 * Callback that receives a key object together with a boolean value for it.
 */
package unnamed;

public interface BooleanValueListener {

    void onValueChanged(Object key, boolean flag);

}
