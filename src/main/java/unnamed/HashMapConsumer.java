/*
 * Declares a one-method callback that is handed a raw HashMap.
 */
package unnamed;

import java.util.HashMap;

public interface HashMapConsumer {
    void consume(HashMap hashMap);
}
