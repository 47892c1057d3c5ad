/*
 * Reads a Variant element's attributes from an XML parser into a layout id and four float fields.
 * The floats start as NaN and the layout id as -1, so anything the element leaves out stays
 * recognisable as unset. Each present attribute is matched by its index in the styleable, and an
 * unmatched index is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Xml;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

import org.xmlpull.v1.XmlPullParser;

public final class ConstraintLayoutState {
    public float scale;
    public float x;
    public float y;
    public float rotation;
    public int layoutId;

    public ConstraintLayoutState(final Context context, final XmlPullParser xmlPullParser) {
        super();
        this.scale = Float.NaN;
        this.x = Float.NaN;
        this.y = Float.NaN;
        this.rotation = Float.NaN;
        this.layoutId = -1;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), R.styleable.Variant);
        // The TypedArray indexes only the attributes that actually have values, so the loop visits
        // those and never sees absent ones.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                // Passing the current layoutId as the default keeps -1 when the value is not a
                // resource reference.
                this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                final String resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintSet().load(context, this.layoutId);
                }
            }
            else if (index == 1) {
                // getDimension converts the value to pixels, and the NaN default comes back only
                // when the attribute has no value.
                this.rotation = obtainStyledAttributes.getDimension(index, this.rotation);
            }
            else if (index == 2) {
                this.x = obtainStyledAttributes.getDimension(index, this.x);
            }
            else if (index == 3) {
                this.y = obtainStyledAttributes.getDimension(index, this.y);
            }
            else if (index == 4) {
                this.scale = obtainStyledAttributes.getDimension(index, this.scale);
            }
            else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read after this
        // point.
        obtainStyledAttributes.recycle();
    }
}
