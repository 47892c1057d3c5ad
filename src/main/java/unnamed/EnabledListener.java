/*
 * Callback contract that hands listeners one boolean, the new enabled value.
 */
package unnamed;

public interface EnabledListener {
    void onEnabledChanged(boolean enabled);
}
