/*
 * Writes a shape's summary into eight detail rows: the centre point and the bounds, both formatted
 * by a LocationFix, then the counts of points, lines, paths, polygons and multipolygons held in a
 * FeatureStore. The constructor stores the views and the formatter in Object fields, and invoke
 * casts them back on each call, so each field must hold the type the constructor put there. The
 * instance is a one-argument function: invoke receives the store, leaves the rows alone when it is
 * null, and returns Unit.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/DrawFunction.java: only switchingField 1 (the
// numbers of a shape on the shape details page), until the whole file comes in (its field 0 is a
// Compose checkbox drawing whose classes are not in the build).

import com.miberen.mapapp.view.InlineLabelAndValueView;
import com.miberen.mapapp.view.LabelAndValueView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fills text views from a FeatureStore. */
public final class DrawFunction implements Function1<Object, Object> {

    /**
     * Always 1 in this class; the constructor records it but invoke never reads it.
     */
    public final byte switchingField;
    /**
     * Despite its name this field holds the centre-point row; the other Object fields are reused
     * the same way, as the constructor assigns them.
     */
    public final Object pathColor;
    public final Object shadowColor;
    public final Object glowColor;
    public final Object strokeWidth;
    public final Object scale;
    public final Object overlayRecipe;
    public final Object lineEnd;
    public final Object lineStart;

    @Override
    public final Object invoke(Object obj) {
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
            // The bounds are computed twice, once for the centre here and once for the bounds text
            // below; both read the store at the moment of the call.
            inlineLabelAndValueView.setValueText(LocationFix.formatPoint(locationFix, GeoBounds.computeCenter(featureStore.computeBounds())));
            labelAndValueView.setValueText(locationFix.formatBounds(featureStore.computeBounds()));
            // Each count row shows the size of one collection as plain decimal text; for example,
            // three points give "3".
            inlineLabelAndValueView2.setValueText(String.valueOf(featureStore.points.size()));
            inlineLabelAndValueView3.setValueText(String.valueOf(featureStore.lines.size()));
            inlineLabelAndValueView4.setValueText(String.valueOf(featureStore.paths.size()));
            inlineLabelAndValueView5.setValueText(String.valueOf(featureStore.polygons.size()));
            inlineLabelAndValueView6.setValueText(String.valueOf(featureStore.multipolygons.size()));
        }
        return Unit.INSTANCE;
    }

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
