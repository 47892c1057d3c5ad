/*
 * Declares a single initialization hook taking a flag, a context and options, which may throw
 * InitializationException.
 */
package unnamed;

import android.content.Context;

public interface ServiceInitializer {
    void initialize(boolean enable, Context context, ServiceOptions options) throws InitializationException;
}
