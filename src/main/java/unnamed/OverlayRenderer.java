/*
 * Base class for overlay drawers: each instance owns a Matrix, every subclass shares one IDENTITY
 * matrix, and subclasses implement draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import com.google.android.material.shadow.ShadowRenderer;

public abstract class OverlayRenderer {

    public final Matrix matrix = new Matrix();

    /**
     * Shared by all instances, so it must not be modified.
     */
    public static final Matrix IDENTITY = new Matrix();

    public abstract void draw(Matrix tileMatrix, ShadowRenderer pTile, int paintAlpha, Canvas canvas);
}
