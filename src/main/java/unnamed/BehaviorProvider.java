/*
 * Declares a single getter through which an implementation supplies its Behavior.
 */
package unnamed;

public interface BehaviorProvider {
    Behavior getBehavior();
}
