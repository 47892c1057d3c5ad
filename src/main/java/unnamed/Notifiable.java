/*
 * Declares one method, notifyChanged, through which implementers are told of a change.
 */
package unnamed;

public interface Notifiable {

    void notifyChanged();

}
