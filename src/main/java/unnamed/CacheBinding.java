/*
 * Declares no members of its own and only extends the Target annotation type.
 */
package unnamed;
import java.lang.annotation.Target;

public interface CacheBinding extends Target {
}
