/*
 * Abstract Compose measure policy whose four intrinsic width and height queries all throw
 * IllegalStateException carrying the stored message, so any parent that asks a layout using it for
 * intrinsic sizes fails. The measure step itself stays abstract for subclasses to supply.
 */
package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import java.util.List;

public abstract class FailingMeasurePolicy implements MeasurePolicy {

    public final String message;

    public FailingMeasurePolicy(String message) {
        this.message = message;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int size) {
        // If message is null, calling toString on it throws NullPointerException instead of this
        // exception.
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int size) {
        throw new IllegalStateException(message.toString());
    }
}
