/*
 * Declares one method that turns three untyped arguments into one untyped result.
 */
package unnamed;
import java.lang.annotation.Target;

public interface TripleArgFunction extends Target {
    Object apply(Object first, Object second, Object third);
}
