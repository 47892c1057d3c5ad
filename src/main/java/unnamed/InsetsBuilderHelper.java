/*
 * Static pass-through helpers for platform builders: two create a WindowInsets.Builder, either
 * empty or seeded from existing insets, five copy one Insets value into a chosen inset category of
 * a builder, and two adjust audio builders. Each call forwards its arguments straight to the
 * platform method, except that the capture policy is fixed rather than taken from the caller.
 */
package unnamed;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.AudioTrack;
import android.view.WindowInsets;

public abstract class InsetsBuilderHelper {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        // Seeds the builder with the values of the given insets, so only the categories set on it
        // afterwards differ from them.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder) {
        // The policy value is always 1; callers cannot pass another.
        builder.setAllowedCapturePolicy(1);
    }

    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
