/*
 * Two behaviours share this function class, chosen by switchingField. Tag 0 draws a rounded square
 * into a DrawScope: one filled shape when the fill and border colours match, otherwise a filled
 * inner shape and a separate border. It then draws a three-point check path cut to an animated
 * length. Tag 1 fills shape-detail rows from a FeatureStore. Each constructor sets the tag and
 * puts its arguments into the shared Object fields, so a field's runtime type depends on which
 * constructor ran. invoke forwards to apply, and both branches return Unit.
 */
package unnamed;

import android.graphics.PathMeasure;

import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.mapapp.view.LabelAndValueView;

public final class DrawFunction implements Function {

    /**
     * 0 selects drawing; any other value selects row filling, because apply treats every non-zero
     * tag as the default branch.
     */
    public final byte switchingField;
    public final Object pathColor;
    public final Object shadowColor;
    public final Object glowColor;
    public final Object strokeWidth;
    public final Object scale;
    public final Object overlayRecipe;
    public final Object lineEnd;
    public final Object lineStart;

    /**
     * The three ValueProviders give the Color3 values for fill, border and check. The
     * AnimatedValues give the drawn fraction of the check and the blend of its shape. The two
     * Dimensions give the border and check stroke styles, and the OverlayRecipe supplies the
     * reusable paths and measure.
     */
    public DrawFunction(ValueProvider valueProvider, ValueProvider valueProvider2, Dimension dimension, ValueProvider valueProvider3, AnimatedValue animatedValue, AnimatedValue animatedValue2, Dimension dimension2, OverlayRecipe overlayRecipe) {
        this.switchingField = 0;
        this.pathColor = valueProvider;
        this.shadowColor = valueProvider2;
        this.lineStart = dimension;
        this.glowColor = valueProvider3;
        this.strokeWidth = animatedValue;
        this.scale = animatedValue2;
        this.lineEnd = dimension2;
        this.overlayRecipe = overlayRecipe;
    }

    @Override
    public final Object invoke(Object obj) {
        return apply(obj);
    }

    public final Object apply(Object obj) {
        switch (this.switchingField) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                ValueProvider valueProvider = (ValueProvider) this.pathColor;
                ValueProvider valueProvider2 = (ValueProvider) this.shadowColor;
                Dimension dimension = (Dimension) this.lineStart;
                ValueProvider valueProvider3 = (ValueProvider) this.glowColor;
                AnimatedValue animatedValue = (AnimatedValue) this.strokeWidth;
                AnimatedValue animatedValue2 = (AnimatedValue) this.scale;
                Dimension dimension2 = (Dimension) this.lineEnd;
                OverlayRecipe overlayRecipe = (OverlayRecipe) this.overlayRecipe;
                long fillColor = ((Color3) valueProvider.getValue()).value;
                long borderColor = ((Color3) valueProvider2.getValue()).value;
                // The corner radius is a fixed 2, converted by the scope's toPx.
                float radius = drawScope.toPx(2.0f);
                float halfStroke = dimension.width / 2.0f;
                // The high 32 bits of the packed size hold the width as float bits, and only the
                // width is used, for both sides of the square.
                float width = Float.intBitsToFloat((int) (drawScope.size() >> 32));
                int stability = Color3.stability;
                long color = fillColor;
                if (ColorUtils.colorsEqual(fillColor, borderColor)) {
                    long widthBits = (long) Float.floatToRawIntBits(width);
                    long radiusBits = (long) Float.floatToRawIntBits(radius);
                    // Sizes, offsets and radii are packed into one long, with x in the high 32
                    // bits and y in the low 32 bits. The mask stops sign extension from spilling
                    // into the high word. Both halves are equal here, so the shape is a square
                    // with round corners.
                    DrawScope.drawRoundRect(drawScope, color, 0, (widthBits << 32) | (Float.floatToRawIntBits(width) & 4294967295L), (radiusBits << 32) | (Float.floatToRawIntBits(radius) & 4294967295L), DrawStyleDefaults.INSTANCE, 226);
                } else {
                    float stroke = dimension.width;
                    long strokeBits = (long) Float.floatToRawIntBits(stroke);
                    long strokeBits2 = (long) Float.floatToRawIntBits(stroke);
                    long strokeOffset = (strokeBits << 32) | (strokeBits2 & 4294967295L);
                    // The inner fill is inset by the stroke on every side. With width 48 and
                    // stroke 4 it starts at (4, 4), is 40 wide, and has corner radius max(0,
                    // radius - 4).
                    float innerSize = width - (stroke * 2.0f);
                    long innerSizePacked = (((long) Float.floatToRawIntBits(innerSize)) << 32) | (((long) Float.floatToRawIntBits(innerSize)) & 4294967295L);
                    float max = Math.max(0.0f, radius - stroke);
                    long maxPacked = (((long) Float.floatToRawIntBits(max)) << 32) | (((long) Float.floatToRawIntBits(max)) & 4294967295L);
                    float outerSize = width;
                    DrawScope.drawRoundRect(drawScope, color, strokeOffset, innerSizePacked, maxPacked, DrawStyleDefaults.INSTANCE, 224);
                    // The border is centred on the stroke line, so it is offset by half the stroke
                    // and sized width - stroke. With width 48 and stroke 4 that gives offset 2,
                    // size 44 and radius radius - 2, drawn with the first Dimension as its style.
                    long halfStrokeOffset = (((long) Float.floatToRawIntBits(halfStroke)) << 32) | (((long) Float.floatToRawIntBits(halfStroke)) & 4294967295L);
                    float borderSize = outerSize - stroke;
                    long borderSizePacked = (((long) Float.floatToRawIntBits(borderSize)) << 32) | (((long) Float.floatToRawIntBits(borderSize)) & 4294967295L);
                    float innerRadius = radius - halfStroke;
                    DrawScope.drawRoundRect(drawScope, borderColor, halfStrokeOffset, borderSizePacked, (((long) Float.floatToRawIntBits(innerRadius)) << 32) | (((long) Float.floatToRawIntBits(innerRadius)) & 4294967295L), dimension, 224);
                }
                long checkColor = ((Color3) valueProvider3.getValue()).value;
                float progress = ((Number) animatedValue.animatedState.getValue()).floatValue();
                // This value blends the check's shape: each coordinate is lerp'd by it between two
                // fractions of the size. For example, the middle point moves between (0.4, 0.7)
                // and (0.5, 0.5), and the end point between (0.8, 0.3) and (0.8, 0.5).
                float floatValue = ((Number) animatedValue2.animatedState.getValue()).floatValue();
                float size = Float.intBitsToFloat((int) (drawScope.size() >> 32));
                float midX = ArgUtils.lerp(0.4f, 0.5f, floatValue);
                float midY = ArgUtils.lerp(0.7f, 0.5f, floatValue);
                float startY = ArgUtils.lerp(0.5f, 0.5f, floatValue);
                float endY = ArgUtils.lerp(0.3f, 0.5f, floatValue);
                PathBuilder pathBuilder = overlayRecipe.checkPath;
                PathBuilder pathBuilder2 = overlayRecipe.segmentPath;
                // The paths come from the OverlayRecipe and are reused on every draw, so each is
                // rewound before it is rebuilt; without the rewind, the new segments would be
                // added to the old ones.
                pathBuilder.path.rewind();
                pathBuilder.moveTo(0.2f * size, startY * size);
                pathBuilder.lineTo(midX * size, midY * size);
                pathBuilder.lineTo(0.8f * size, endY * size);
                PathMeasureWrapper pathMeasureWrapper = overlayRecipe.measure;
                PathMeasure pathMeasure = pathMeasureWrapper.measure;
                // The full open check path is measured, and getSegment copies the part from 0 to
                // progress times its length into the rewound segment path. At progress 0.5, half
                // the check is drawn with the check colour and the second Dimension.
                pathMeasure.setPath(pathBuilder.path, false);
                PathBuilder pathBuilder3 = pathBuilder2;
                pathBuilder3.path.rewind();
                pathMeasureWrapper.getSegment(0.0f, pathMeasure.getLength() * progress, pathBuilder3);
                PathBuilder pathBuilder4 = pathBuilder3;
                DrawScope.drawPath(drawScope, pathBuilder4, checkColor, 0.0f, dimension2, 52);
                return Unit.INSTANCE;
            default:
                // Every non-zero tag lands here and reads the fields as the row views and
                // formatter that the second constructor stored. A null store changes no row.
                InlineLabelAndValueView inlineLabelAndValueView = (InlineLabelAndValueView) this.pathColor;
                LocationFix locationFix = (LocationFix) this.shadowColor;
                LabelAndValueView labelAndValueView = (LabelAndValueView) this.glowColor;
                InlineLabelAndValueView inlineLabelAndValueView2 = (InlineLabelAndValueView) this.lineStart;
                InlineLabelAndValueView inlineLabelAndValueView3 = (InlineLabelAndValueView) this.lineEnd;
                InlineLabelAndValueView inlineLabelAndValueView4 = (InlineLabelAndValueView) this.strokeWidth;
                InlineLabelAndValueView inlineLabelAndValueView5 = (InlineLabelAndValueView) this.scale;
                InlineLabelAndValueView inlineLabelAndValueView6 = (InlineLabelAndValueView) this.overlayRecipe;
                FeatureStore featureStore = (FeatureStore) obj;
                if (featureStore != null) {
                    inlineLabelAndValueView.setValueText(LocationFix.formatPoint(locationFix, GeoBounds.center(featureStore.computeBounds())));
                    labelAndValueView.setValueText(locationFix.formatBounds(featureStore.computeBounds()));
                    inlineLabelAndValueView2.setValueText(String.valueOf(featureStore.points.size()));
                    inlineLabelAndValueView3.setValueText(String.valueOf(featureStore.lines.size()));
                    inlineLabelAndValueView4.setValueText(String.valueOf(featureStore.paths.size()));
                    inlineLabelAndValueView5.setValueText(String.valueOf(featureStore.polygons.size()));
                    inlineLabelAndValueView6.setValueText(String.valueOf(featureStore.multipolygons.size()));
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the tag at 1. The centre row, formatter and bounds row go into pathColor, shadowColor
     * and glowColor. The point, line, path, polygon and multipolygon count rows go into lineStart,
     * lineEnd, strokeWidth, scale and overlayRecipe.
     */
    public DrawFunction(InlineLabelAndValueView inlineLabelAndValueView, LocationFix locationFix, LabelAndValueView labelAndValueView, InlineLabelAndValueView inlineLabelAndValueView2, InlineLabelAndValueView inlineLabelAndValueView3, InlineLabelAndValueView inlineLabelAndValueView4, InlineLabelAndValueView inlineLabelAndValueView5, InlineLabelAndValueView inlineLabelAndValueView6) {
        this.switchingField = 1;
        this.pathColor = inlineLabelAndValueView;
        this.shadowColor = locationFix;
        this.glowColor = labelAndValueView;
        this.lineStart = inlineLabelAndValueView2;
        this.lineEnd = inlineLabelAndValueView3;
        this.strokeWidth = inlineLabelAndValueView4;
        this.scale = inlineLabelAndValueView5;
        this.overlayRecipe = inlineLabelAndValueView6;
    }
}
