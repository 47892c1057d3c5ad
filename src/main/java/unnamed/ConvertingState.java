/*
 * Immutable conversion state carrying a DownloadProgress; two states are equal exactly when their
 * progress values are equal, and the hash comes from the progress, so the two agree.
 */
package unnamed;

public final class ConvertingState implements ConversionState {
    public final DownloadProgress progress;

    public ConvertingState(DownloadProgress progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null progress throws here unless obj is this same object.
        if (this == obj || ((obj instanceof ConvertingState) && this.progress.equals(((ConvertingState) obj).progress))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.progress.hashCode();
    }

    @Override
    public final String toString() {
        return "Converting(progress=" + this.progress + ")";
    }
}
