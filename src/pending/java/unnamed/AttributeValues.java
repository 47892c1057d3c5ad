/*
 * Reads four styled attributes from an AttributeSet into fields. When an attribute is absent, the
 * field's current value is kept as the default. Only attribute indexes 0, 1, 3 and 4 are handled;
 * others are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class AttributeValues {
    public int indexValue;
    public int intValue;
    public float floatValue;
    public float scaleValue;

    public final void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray typedArray =
                ctx.obtainStyledAttributes(attrs, StyleableAttrs.PROPERTY_ATTRS);
        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; ++i) {
            int index = typedArray.getIndex(i);
            if (index == 1) {
                this.floatValue = typedArray.getFloat(index, this.floatValue);
            } else if (index == 0) {
                this.indexValue = typedArray.getInt(index, this.indexValue);
                // The attribute holds an index into the value table
                indexValue = AttributeTables.INDEX_VALUES[indexValue];
            } else if (index == 4) {
                this.intValue = typedArray.getInt(index, this.intValue);
            } else if (index == 3) {
                this.scaleValue =
                        typedArray.getFloat(index, this.scaleValue);
            }
        }

        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();
    }
}
