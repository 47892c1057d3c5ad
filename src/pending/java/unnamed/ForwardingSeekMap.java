/*
 * Abstract SeekMap that passes each of its three calls to a wrapped SeekMap. Subclasses may
 * override the duration and the seek points, but isSeekable is final and always delegates.
 */
package unnamed;

public abstract class ForwardingSeekMap implements SeekMap {

    public final SeekMap delegate;

    public ForwardingSeekMap(SeekMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSeekable() {
        return delegate.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        return delegate.getSeekPoints(timeUs);
    }
}
