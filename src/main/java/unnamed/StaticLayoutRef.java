package unnamed;

import android.text.StaticLayout;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a StaticLayout.
 */
public final class StaticLayoutRef {
    public final WeakReference<StaticLayout> layoutRef;

    public StaticLayoutRef(StaticLayout layout) {
        this.layoutRef = new WeakReference<>(layout);
    }
}
