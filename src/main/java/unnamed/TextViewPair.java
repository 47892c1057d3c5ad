/*
 * Mutable holder for two TextView references, both null until assigned.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewPair {
    public TextView firstView;
    public TextView secondView;
}
