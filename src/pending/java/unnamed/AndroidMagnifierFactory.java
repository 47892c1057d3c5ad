/*
 * Stateless singleton that builds a platform Magnifier for a view and wraps it in c05. With
 * useDefault set, the magnifier takes all platform defaults. Otherwise Magnifier.Builder receives
 * only the settings that carry values. a() always returns true.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class AndroidMagnifierFactory implements zz4 {
    public static final AndroidMagnifierFactory INSTANCE = new AndroidMagnifierFactory();

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final yz4 b(View view, boolean useDefault, long size, float cornerRadius, float elevation, boolean clippingEnabled, yb1 density, float initialZoom) {
        if (useDefault) {
            return new c05(new Magnifier(view));
        }
        // size goes through density.I0, and the two float dimensions go through density.j0, before
        // any of them reach the builder.
        long sizePx = density.I0(size);
        float cornerRadiusPx = density.j0(cornerRadius);
        float elevationPx = density.j0(elevation);
        Magnifier.Builder builder = new Magnifier.Builder(view);
        // When sizePx equals this constant, no size is set and the builder keeps its own.
        if (sizePx != 9205357640488583168L) {
            // Width is packed in the high 32 bits, height in the low 32 bits.
            builder.setSize(a54.F(Float.intBitsToFloat((int) (sizePx >> 32))), a54.F(Float.intBitsToFloat((int) (sizePx & 4294967295L))));
        }
        // A NaN corner radius, elevation or zoom likewise leaves that builder default in place;
        // clipping is set in every case.
        if (!Float.isNaN(cornerRadiusPx)) {
            builder.setCornerRadius(cornerRadiusPx);
        }
        if (!Float.isNaN(elevationPx)) {
            builder.setElevation(elevationPx);
        }
        if (!Float.isNaN(initialZoom)) {
            builder.setInitialZoom(initialZoom);
        }
        builder.setClippingEnabled(clippingEnabled);
        Magnifier magnifier = builder.build();
        return new c05(magnifier);
    }
}
