/*
 * SuspendAction that also exposes a single value through getValue.
 */
package unnamed;

public interface ValueHolder2 extends SuspendAction {
    Object getValue();
}
