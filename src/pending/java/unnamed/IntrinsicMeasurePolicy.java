/*
 * Measures a layout through one abstract measure call over a list of measurables and packed
 * constraints. Each default method answers an intrinsic-size query by wrapping every measurable in
 * an IntrinsicRequest tagged Min or Max and Width or Height. It then runs measure with a
 * DelegatingMeasureScope that carries the caller's layout direction. Width queries pack the given
 * height and read getWidth of the result; height queries pack the given width and read getCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface IntrinsicMeasurePolicy {
    ContentHost measure(MeasureScope scope, List measurables, long constraints);

    default int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        // Presized to the input; children are wrapped in their original order, and an element that
        // is not an IntrinsicMeasurable throws ClassCastException.
        List intrinsicMeasurables = new ArrayList<>(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            intrinsicMeasurables.add(new IntrinsicRequest((IntrinsicMeasurable) measurables.get(i), IntrinsicMinMax.Min, IntrinsicDimension.Width, (byte) 0));
        }
        // The given height goes in as the fourth packing argument, with the other arguments zero.
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), intrinsicMeasurables, ConstraintsPacker.pack(0, 0, 0, height, 7)).getWidth();
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        List intrinsicMeasurables = new ArrayList<>(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            intrinsicMeasurables.add(new IntrinsicRequest((IntrinsicMeasurable) measurables.get(i), IntrinsicMinMax.Max, IntrinsicDimension.Width, (byte) 0));
        }
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), intrinsicMeasurables, ConstraintsPacker.pack(0, 0, 0, height, 7)).getWidth();
    }

    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        List intrinsicMeasurables = new ArrayList<>(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            intrinsicMeasurables.add(new IntrinsicRequest((IntrinsicMeasurable) measurables.get(i), IntrinsicMinMax.Max, IntrinsicDimension.Height, (byte) 0));
        }
        // The given width goes in as the second packing argument. The result's getCount is taken
        // as the intrinsic height.
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), intrinsicMeasurables, ConstraintsPacker.pack(0, width, 0, 0, 13)).getCount();
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        List intrinsicMeasurables = new ArrayList<>(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            intrinsicMeasurables.add(new IntrinsicRequest((IntrinsicMeasurable) measurables.get(i), IntrinsicMinMax.Min, IntrinsicDimension.Height, (byte) 0));
        }
        return measure(new DelegatingMeasureScope(scope, scope.getLayoutDirection()), intrinsicMeasurables, ConstraintsPacker.pack(0, width, 0, 0, 13)).getCount();
    }
}
