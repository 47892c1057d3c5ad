/*
 * Exposes the float field p of a FocusRingDrawable as an animatable property. Each set writes p
 * and invalidates the drawable so it redraws.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingValueProperty extends FloatProperty {
    public FocusRingValueProperty(String name) {
        super(name);
    }

    @Override
    public final Object get(Object obj) {
        // The float is autoboxed to satisfy the Object return type.
        return ((FocusRingDrawable) obj).p;
    }

    @Override
    public final void setValue(Object obj, float v) {
        FocusRingDrawable drawable = (FocusRingDrawable) obj;
        drawable.p = v;
        drawable.invalidateSelf();
    }
}
