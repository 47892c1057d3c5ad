/*
 * Single-method callback contract: five untyped arguments in, one untyped result out.
 */
package unnamed;
import java.lang.annotation.Target;

public interface FiveArgFunction extends Target {
	Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
