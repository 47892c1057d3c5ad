/*
 * Three no-argument callbacks that an implementer receives on show, hide and dismiss.
 */
package unnamed;

public interface StateCallbacks {
    void onShow();

    void onHide();

    void onDismiss();
}
