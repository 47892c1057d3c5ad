/*
 * Exposes a single getter that returns a java.lang.annotation.Target value.
 */
package unnamed;
import java.lang.annotation.Target;

public interface SourceProvider {
    Target getDispatcher();

}
