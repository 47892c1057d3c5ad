package unnamed;

import android.graphics.Typeface;

public final class TypefaceValue implements ValueProvider {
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
