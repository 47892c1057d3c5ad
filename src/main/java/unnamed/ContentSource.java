/*
 * Declares one accessor that yields a Kotlin coroutine context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContentSource {
    CoroutineContext getContent();
}
