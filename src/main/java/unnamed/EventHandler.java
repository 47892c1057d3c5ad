/*
 * Callback that receives an event payload with a metadata map.
 */
package unnamed;

import java.util.Map;

public interface EventHandler {
	void handleEvent(Object payload, Map meta);
}
