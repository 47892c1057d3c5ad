/*
 * Immutable pair of a slide offset function and an animation spec with value equality and a
 * readable toString.
 */
package unnamed;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.Function;

/**
 * Parameters of a slide transition: the slide offset function and the animation spec.
 */
public final class SlideParams {
    public final Function slideOffset;
    public final AnimationSpec animationSpec;

    public SlideParams(Function slideOffset, AnimationSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SlideParams)) return false;

        SlideParams slide = (SlideParams) other;
        if (!Objects2.equal(slideOffset, slide.slideOffset)) return false;
        if (!Objects2.equal(animationSpec, slide.animationSpec)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing throws if either is null; the result is 31
        // times the offset's hash plus the spec's hash.
        int result = slideOffset.hashCode();
        result = 31 * result + animationSpec.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")";
    }

}
