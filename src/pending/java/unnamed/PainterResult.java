/*
 * Success state that pairs a painter with its image result. Equality and hashing use both fields,
 * and hashCode is painter.hashCode() * 31 + result.hashCode(), so equal pairs hash alike.
 */
package unnamed;

public final class PainterResult implements PainterState {
    public final PainterHandle painter;
    public final ImageResult result;

    public PainterResult(PainterHandle painter, ImageResult result) {
        this.painter = painter;
        this.result = result;
    }

    @Override
    public final PainterHandle getPainter() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise the other object must be a PainterResult
        // with an equal painter and an equal result.
        if (this != obj) {
            if (!(obj instanceof PainterResult)) {
                return false;
            }
            PainterResult painterResult = (PainterResult) obj;
            if (!this.painter.equals(painterResult.painter) || !this.result.equals(painterResult.result)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode() + (this.painter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ")";
    }
}
