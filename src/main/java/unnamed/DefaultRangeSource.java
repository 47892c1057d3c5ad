/*
 * Singleton Animations whose get ignores its target value and returns the one shared SpringSpec,
 * built from 1.0f and 1500.0f, for every value.
 */
package unnamed;

import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.FloatAnimationSpec;

public final class DefaultRangeSource implements Animations {
    public static final DefaultRangeSource INSTANCE = new DefaultRangeSource();
    public static final SpringSpec DEFAULT_RANGE = new SpringSpec(1.0f, 1500.0f);

    @Override
    public final FloatAnimationSpec get(int targetValue) {
        return DEFAULT_RANGE;
    }
}
