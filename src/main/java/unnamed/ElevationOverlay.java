/*
 * Tints surface-coloured values by elevation in the way of Material's elevation overlay. The
 * constructor resolves the theme attributes and the display density once, and compositeColor then
 * layers the overlay colour onto a colour by an alpha fraction that grows with the elevation in
 * dp. Colours that don't match the surface (alpha ignored), and every colour when the overlay is
 * disabled, come back unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.miberen.northamerica.free.R;

public final class ElevationOverlay {
  public final float density;
  public final boolean enabled;
  public final int overlayColor;
  public final int surfaceColor;
  public final int accentColor;

  public ElevationOverlay(Context context) {
    this.enabled =
      MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    Integer overlay =
      MaterialColors.getColorOrNull(
        context, R.attr.elevationOverlayColor);
    // A missing theme attribute leaves 0 for this colour; the same holds for the accent and
    // surface colours below.
    this.overlayColor = overlay != null ? overlay.intValue() : 0;
    Integer accent =
      MaterialColors.getColorOrNull(
        context, R.attr.elevationOverlayAccentColor);
    this.accentColor = accent != null ? accent.intValue() : 0;
    Integer surface =
      MaterialColors.getColorOrNull(
        context, R.attr.colorSurface);
    this.surfaceColor = surface != null ? surface.intValue() : 0;
    // Used to turn a pixel elevation into dp before the log curve is applied.
    this.density = context.getResources().getDisplayMetrics().density;
  }

  public int compositeColor(int color, float elevation) {
    // Alpha is forced to 255 before comparing, so a translucent surface colour still matches; the
    // original alpha is put back on return.
    if (!this.enabled
      || ColorUtils.setAlphaComponent(color, 255) != this.surfaceColor) {
      return color;
    }

    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    final int alphaFromColor = Color.alpha(color);
    color =
      MaterialColors.layer(
        ColorUtils.setAlphaComponent(color, 255), this.overlayColor, overlayAlphaFraction);
    // The accent is blended at alpha 5 out of 255 only when some overlay was applied and the
    // accent attribute resolved to a non-zero value.
    if (overlayAlphaFraction > 0 && this.accentColor != 0) {
      final int overlayColor =
        ColorUtils.compositeColors(
          ColorUtils
            .setAlphaComponent(
              this.accentColor,
              5),
          color);

      color = overlayColor;
    }
    return ColorUtils.setAlphaComponent(color, alphaFromColor);
  }

  private float calculateOverlayAlphaFraction(float elevation) {
    // A zero or negative density, or an elevation of zero or below, gives fraction 0, so no
    // overlay is mixed in.
    if (this.density <= 0
      || elevation <= 0) {
      return 0;
    }
    float elevationDp = elevation / this.density;
    // Example: 8 px at density 2 is 4 dp, and 4.5 × log1p(4) + 2 ≈ 9.24, which gives a fraction of
    // 0.0924; the min below caps the result at 1.
    float alphaFraction = 4.5f * (float) Math.log1p(elevationDp) + 2.0f;
    return Math.min(alphaFraction / 100f, 1f);
  }
}
