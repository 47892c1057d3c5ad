/*
 * Abstract Decoder that subclasses initialize with a context and a MarkerPaints configurator.
 */
package unnamed;

import android.content.Context;

public abstract class ContextInitializer extends Decoder {

    public abstract void initialize(Context context, MarkerPaints configurator);

}
