/*
 * Reflective property that captures a long from a view holder at construction. When applied, it
 * passes that value through the inherited method called with a null receiver and writes the result
 * as a long into the builder's message.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLongSetter2 extends ReflectivePropertyBase {
    public final ViewHolderState holder;
    public long lastValue;

    public ReflectiveLongSetter2(ReflectionContext context, ReflectedProperty property, int index, ViewHolderState holder) {
        super(
            context,
            "IhZL/A+AP3q6BJHYZzhe50ZZY+joh9QA4Yw9iPAZ5epuj4PBIlbCfCRKNYc+Lpx6",
            "aH+LkkSrrb3t9z/9chsxYBmeH34qaSymsmB0IYlZ8kA=",
            property,
            index,
            53
        );
        this.holder = holder;
        // A null holder leaves lastValue at 0, and applyValue then does nothing.
        if (holder != null) {
            long cached = holder.cachedValue;
            // A cached value of -2 or below whose view reference is missing or cleared is set to
            // -3 on the holder itself before lastValue reads it.
            if (cached <= -2L) {
                Reference<View> viewRef = holder.viewRef;
                View view = viewRef != null ? viewRef.get() : null;
                if (view == null) {
                    holder.cachedValue = -3L;
                }
            }
            this.lastValue = holder.cachedValue;
        }
    }

    @Override
    public final void applyValue() throws IllegalAccessException, InvocationTargetException {
        if (this.holder == null) return;

        // The result is unboxed to a long, so a null return throws NullPointerException.
        // copyOnWrite runs before setLong writes to the builder's instance.
        long newVal = (Long) method.invoke(null, this.lastValue);
        this.builder.copyOnWrite();
        ProtoMessage.setLong((ProtoMessage) this.builder.instance, newVal);
    }
}
