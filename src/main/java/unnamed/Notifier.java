/*
 * Single-method callback, notifyChanged, signalling that some state has changed.
 */
package unnamed;

public interface Notifier {

    public abstract void notifyChanged();

}
