/*
 * Stands in for a playback period: most calls are forwarded to delegate. prepare and selectTracks
 * put a pending seek position in place of the starting offset. It passes itself to the delegate as
 * callback, so the outer callback always sees this wrapper. isLoading, continueLoading,
 * maybeThrowPrepareError and prepare cope with a null delegate; the other forwarding methods need
 * it set.
 */
package unnamed;

public final class DeferredMediaPeriod implements PlaybackPeriod, MediaPeriodCallback {

    public PlaybackPeriod delegate;
    public final BufferAllocator allocator;
    public final PeriodKey periodId;
    public MediaPeriodCallback callback;
    public PrimaryPeriod primaryPeriod;
    public final long offsetUs;
    /**
     * Position to use at the next prepare or track selection. -9223372036854775807 means there is
     * none.
     */
    public long pendingSeekUs;

    @Override
    public final void onPrepared(final PlaybackPeriod period) {
        // Reports this wrapper rather than the inner period, matching the object passed to
        // prepare's callback.
        callback.onPrepared(this);
    }

    @Override
    public final void onContinueLoadingRequested(final BufferedLoader source) {
        callback.onContinueLoadingRequested(this);
    }

    public DeferredMediaPeriod(
            final PeriodKey periodId,
            final BufferAllocator allocator,
            long offsetUs
    ) {

        this.periodId = periodId;
        this.allocator = allocator;
        this.offsetUs = offsetUs;
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final void maybeThrowPrepareError() {
        if (delegate != null) {
            delegate.maybeThrowPrepareError();
        } else {
            // With no delegate, errors come from primaryPeriod's refresh, if one is set.
            PrimaryPeriod primaryPeriod = this.primaryPeriod;
            if (primaryPeriod != null) {
                primaryPeriod.maybeThrowRefreshError();
            }
        }
    }

    @Override
    public final TrackGroups getTrackGroups() {
        return delegate.getTrackGroups();
    }

    @Override
    public final boolean isLoading() {
        return delegate != null && delegate.isLoading();
    }

    @Override
    public final long seekToUs(final long positionUs) {
        return delegate.seekToUs(positionUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekOptions seekOptions) {
        return delegate.getAdjustedSeekPositionUs(positionUs, seekOptions);
    }

    @Override
    public final long getNextLoadPositionUs() {

        return delegate.getNextLoadPositionUs();
    }

    @Override
    public final boolean continueLoading(final LoadRequest loadRequest) {

        return delegate != null && delegate.continueLoading(loadRequest);
    }

    @Override
    public final long readDiscontinuity() {

        return delegate.readDiscontinuity();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {

        delegate.reevaluateBuffer(positionUs);
    }

    @Override
    public final long getBufferedPositionUs() {
        return delegate.getBufferedPositionUs();
    }

    @Override
    public final void discardBuffer(long positionUs) {

        delegate.discardBuffer(positionUs);
    }

    @Override
    public final long selectTracks(
            final SelectedTrack[] selections, final boolean[] mayRetainStreamFlags,
            final SampleReader[] streams,
            final boolean[] streamResetFlags,
            long positionUs
    ) {

        // The pending seek replaces positionUs only when the caller asks for the original offset,
        // and it is cleared either way. Example: offsetUs 0, pendingSeekUs 5000000 and positionUs
        // 0 send 5000000 to the delegate; a second call with 0 then sends 0.
        if (pendingSeekUs != -9223372036854775807L && positionUs == offsetUs) {
            positionUs = pendingSeekUs;
        }
        pendingSeekUs = -9223372036854775807L;

        final long result = delegate.selectTracks(
                selections,
                mayRetainStreamFlags,
                streams,
                streamResetFlags,
                positionUs
        );
        return result;
    }

    @Override
    public final void prepare(final MediaPeriodCallback callback, final long positionUs) {

        // The callback is stored even when there is no delegate yet.
        this.callback = callback;
        if (delegate != null) {
            // Prepares at the pending seek if one is set, otherwise at offsetUs. The positionUs
            // argument is not used, and pendingSeekUs stays as it is.
            final long t = pendingSeekUs != -9223372036854775807L ? pendingSeekUs : offsetUs;
            delegate.prepare(this, t);
        }
    }
}
