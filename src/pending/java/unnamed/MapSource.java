/*
 * Combines the key, value and entry sources and adds a Map view.
 */
package unnamed;

import java.util.Map;

public interface MapSource extends KeySource, ValueSource, EntrySource {
    Map asMap();
}
