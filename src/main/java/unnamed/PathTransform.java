/*
 * Base for transforms that apply a Matrix to a Path; each instance carries its own matrix field.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransform {
    public final Matrix matrix = new Matrix();

    public abstract void apply(Matrix matrix, Path path);
}
