/*
 * Function of four untyped arguments that returns an untyped result.
 */
package unnamed;
import java.lang.annotation.Target;

public interface Function4 extends Target {
    Object apply(Object t, Object u, Object v, Object w);
}
