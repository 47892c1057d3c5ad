/*
 * Value object for an upload step carrying its progress fraction, with equality, hashing and text
 * all based on that one float.
 */
package unnamed;

public final class UploadProgress implements ConversionState {
    public final float progress;

    public UploadProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadProgress)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, matching
        // Float.hashCode.
        return Float.compare(this.progress, ((UploadProgress) other).progress) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public String toString() {
        return "Uploading(progress=" + this.progress + ')';
    }
}
