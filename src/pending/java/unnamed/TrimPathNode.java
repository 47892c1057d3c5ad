/*
 * Vector path node that turns its path components into sourcePath, can trim that path to a
 * fractional range shifted by an offset, and draws it twice: once with startBrush and no stroke
 * style, then with endBrush and a StrokeStyle built from width, miter limit, cap and join. In
 * draw, needsRebuild reconverts the components before trimming, dirty re-runs only the trim, and
 * needsEffect rebuilds the cached stroke style.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class TrimPathNode extends DrawNode {

    /**
     * Refers to sourcePath itself when untrimmed, otherwise to a separate path that holds the
     * trimmed result.
     */
    public DrawPath destPath;

    /**
     * Scratch path for a range that wraps past the end, created on first need.
     */
    public DrawPath trimmedPath;

    public float startAlpha = 1.0f;

    public float endAlpha;

    /**
     * Fractions of the path length; trimStart 0 with trimEnd 1 means untrimmed.
     */
    public float trimStart;

    public float trimEnd;

    public float strokeWidth;

    public float miterLimit;

    public float offset;

    public byte cap;

    public byte join;

    public StrokeStyle pathEffect;

    public PathBrush startBrush;

    public PathBrush endBrush;

    public List pathComponents;

    /**
     * Starts true so the first draw converts pathComponents.
     */
    public boolean needsRebuild;


    public boolean needsEffect;


    public final DrawPath sourcePath;

    public final LazyValue measure;

    /**
     * Set when only trim values changed, so draw redoes the trim without reconverting the
     * components.
     */
    public boolean dirty;

    public TrimPathNode() {
        int value;
        value = ZeroConstants.ZERO;
        this.pathComponents = EmptyLists.EMPTY;
        this.endAlpha = 1.0f;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.needsRebuild = true;
        this.needsEffect = true;
        this.sourcePath = PathUtilsKt.create();
        this.destPath = this.sourcePath;
        byte b = 23;
        byte v = b;
        FloatHolder o = new FloatHolder(v);
        this.measure = ComposeStates.lazy(StateOptions.NONE, o);
    }

    @Override
    public final void draw(DrawingScope drawScope) {
        // The components are written into sourcePath before rebuildPath, which measures
        // sourcePath.
        if (this.needsRebuild) {
            DrawPath src = this.sourcePath;
            PathNodes.toPath(this.pathComponents, src);
            rebuildPath();
        } else if (this.dirty) {
            rebuildPath();
        }
        // Both flags are cleared only after the path is current.
        this.needsRebuild = false;
        this.dirty = false;
        PathBrush start = this.startBrush;
        if (start != null) {
            DrawPath dest = this.destPath;
            float alpha = this.startAlpha;
            DrawingScope.drawPathDefault(drawScope, dest, start, alpha, null, 56);
        }
        PathBrush end = this.endBrush;
        if (end != null) {
            StrokeStyle effect = this.pathEffect;
            // The stroke style is cached and rebuilt only when absent or flagged.
            if (effect == null || this.needsEffect) {
                effect = new StrokeStyle(this.strokeWidth, this.miterLimit, this.cap, this.join, null, 16);
                this.pathEffect = effect;
                this.needsEffect = false;
            }
            DrawPath dest = this.destPath;
            float alpha = this.endAlpha;
            DrawingScope.drawPathDefault(drawScope, dest, end, alpha, effect, 48);
        }
    }

    public final void rebuildPath() {
        float trimStart = this.trimStart;
        DrawPath current = this.sourcePath;
        // When untrimmed, destPath becomes sourcePath itself and nothing is measured.
        if (trimStart == 0.0f && this.trimEnd == 1.0f) {
            this.destPath = current;
        } else {
            int fillTypeEvenOdd = 0;
            // An existing separate destPath is rewound and keeps its fill type: 1 for even-odd, 0
            // for anything else.
            if (this.destPath != current) {
                Path nativePath = this.destPath.androidPath;
                Path.FillType fillType = nativePath.getFillType();
                if (fillType == Path.FillType.EVEN_ODD) {
                    fillTypeEvenOdd = 1;
                }
                this.destPath.androidPath.rewind();
                this.destPath.setFillType(fillTypeEvenOdd);
            } else {
                // While destPath still points to sourcePath, a new path is allocated so the trim
                // never overwrites the source.
                this.destPath = PathUtilsKt.create();
            }
            PathMeasureWrapper pathMeasureWrapper = (PathMeasureWrapper) this.measure.getValue();
            Path path1 = current.androidPath;
            // The path is measured as given, without forcing it closed.
            pathMeasureWrapper.pathMeasure.setPath(path1, false);
            float length = ((PathMeasureWrapper) this.measure.getValue()).pathMeasure.getLength();
            float trimStart2 = this.trimStart;
            float offset = this.offset;
            trimStart2 += offset;
            // With length 100, trimStart 0.8, trimEnd 0.2 and offset 0, start is 80 and end is 20,
            // which takes the wrapping branch; trimEnd 1.0 with offset 0 gives end 0, so it wraps
            // as well.
            float start = (trimStart2 % 1.0f) * length;
            float end = ((this.trimEnd + offset) % 1.0f) * length;
            if (start > end) {
                // the trimmed range wraps past the end of the path
                DrawPath temp = this.trimmedPath;
                if (temp == null) {
                    temp = PathUtilsKt.create();
                    this.trimmedPath = temp;
                }
                // The scratch path is reset before each segment so only one segment is appended at
                // a time.
                temp.reset();
                ((PathMeasureWrapper) this.measure.getValue()).getSegment(start, length, temp);
                DrawPath dst = this.destPath;
                DrawPath.appendPath(dst, temp);
                temp.reset();
                ((PathMeasureWrapper) this.measure.getValue()).getSegment(0.0f, end, temp);
                DrawPath dst2 = this.destPath;
                DrawPath.appendPath(dst2, temp);
            } else {
                PathMeasureWrapper m = (PathMeasureWrapper) this.measure.getValue();
                DrawPath dst3 = this.destPath;
                // For a non-wrapping range the segment is written straight into destPath.
                m.getSegment(start, end, dst3);
            }
        }
    }

    @Override
    public final String toString() {
        // Describes the full source path, not the trimmed one.
        return this.sourcePath.toString();
    }
}
