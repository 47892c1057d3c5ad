/*
 * Immutable pair of a rendered bitmap and a completion flag, with equality on both.
 */
package unnamed;

import android.graphics.Bitmap;

public final class RenderResult {

    public final Bitmap bmp;
    public final boolean complete;

    public RenderResult(final Bitmap bmp, final boolean complete) {
        this.bmp = bmp;
        this.complete = complete;
    }

    @Override
    public boolean equals(final Object o) {
        // bmp must be non-null, since equals and hashCode call methods on it.
        return this == o || (o instanceof RenderResult && this.bmp.equals(((RenderResult)o).bmp) && this.complete == ((RenderResult)o).complete);
    }

    @Override
    public int hashCode() {
        // Combines the two as bitmap hash × 31 plus 1231 for true or 1237 for false.
        return this.bmp.hashCode() * 31 + Boolean.hashCode(this.complete);
    }

    @Override
    public String toString() {
        return "RenderResult(bmp=" + this.bmp + ", complete=" + this.complete + ')';
    }
}
