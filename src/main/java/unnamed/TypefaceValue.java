/*
 * Exposes a loaded Typeface as Compose State; getValue returns the constructor's typeface, and
 * isLoaded is always true.
 */
package unnamed;

import android.graphics.Typeface;
import androidx.compose.runtime.State;

public final class TypefaceValue implements State {
    public final boolean isLoaded;
    public final Object typeface;

    public TypefaceValue(Typeface typeface) {
        this.typeface = typeface;
        this.isLoaded = true;
    }

    @Override
    public Object getValue() {
        return this.typeface;
    }
}
