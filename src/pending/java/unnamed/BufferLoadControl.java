/*
 * Decides whether a player keeps loading media and whether it may start playing. onTracksSelected
 * sums a byte budget per track type into targetBufferSize and sizes the allocator.
 * shouldContinueLoading compares the buffered duration with the min/max bounds; between them it
 * keeps loading only while already loading and under that budget. onPrepared and onStopped clear
 * the budget and shrink the allocator; onReleased clears the budget only.
 */
package unnamed;

public final class BufferLoadControl implements LoadControl {
    /**
     * Sum of the per-track byte budgets from the last onTracksSelected; 0 until then.
     */
    public int targetBufferSize;
    public final ArrayPool allocator = new ArrayPool();
    /**
     * Durations below are in microseconds: 15 s minimum, 30 s maximum, 2.5 s to start, 5 s to
     * start after a rebuffer.
     */
    public long minBufferUs = 15000000;
    public long maxBufferUs = 30000000;
    public long bufferForPlaybackUs = 2500000;
    public long bufferForPlaybackAfterRebufferUs = 5000000;
    /**
     * True when the last shouldContinueLoading returned true; gives the loading decision its
     * hysteresis.
     */
    public boolean isBuffering = false;

    @Override // unnamed.LoadControl
    public final boolean shouldStartPlayback(LoadInfo loadInfo) {
        long requiredUs = loadInfo.rebuffering ? this.bufferForPlaybackAfterRebufferUs : this.bufferForPlaybackUs;
        // A non-positive requirement lets playback start at once; e.g. rebuffering with 4 s
        // buffered needs 5 s, so the answer is false.
        return requiredUs <= 0 || loadInfo.bufferedUs >= requiredUs;
    }

    @Override // unnamed.LoadControl
    public final void onPrepared(LoadingPlayer loadingPlayer) {
        this.targetBufferSize = 0;
        this.isBuffering = false;
        ArrayPool arrayPool = this.allocator;
        synchronized (arrayPool) {
            arrayPool.setSize(0);
        }
    }

    @Override // unnamed.LoadControl
    public final void onReleased(LoadingPlayer loadingPlayer) {
        this.targetBufferSize = 0;
        this.isBuffering = false;
    }

    @Override // unnamed.LoadControl
    public final boolean shouldContinueLoading(LoadInfo loadInfo) {
        int bufferState;
        boolean continueLoading;
        int allocatedBytes;
        // bufferState is 0 above the maximum, 2 below the minimum, 1 in between.
        long bufferedUs = loadInfo.bufferedUs;
        if (bufferedUs > this.maxBufferUs) {
            bufferState = 0;
        } else {
            bufferState = bufferedUs < this.minBufferUs ? 2 : 1;
        }
        ArrayPool arrayPool = this.allocator;
        synchronized (arrayPool) {
            // Allocated bytes are taken as the allocator's limit times 65536, read under its lock.
            allocatedBytes = arrayPool.limit * 65536;
        }
        int targetSize = this.targetBufferSize;
        // Example: with 20 s buffered (state 1), loading continues only if it was already loading
        // and the allocation is still under targetBufferSize; once it stops, it resumes only when
        // the buffer drops below 15 s.
        if (bufferState == 2 || (bufferState == 1 && this.isBuffering && allocatedBytes < targetSize)) {
            continueLoading = true;
        } else {
            continueLoading = false;
        }
        this.isBuffering = continueLoading;
        return continueLoading;
    }

    @Override // unnamed.LoadControl
    public final void onStopped(LoadingPlayer loadingPlayer) {
        this.targetBufferSize = 0;
        this.isBuffering = false;
        ArrayPool arrayPool = this.allocator;
        synchronized (arrayPool) {
            arrayPool.setSize(0);
        }
    }

    @Override // unnamed.LoadControl
    public final ArrayPool getAllocator() {
        return this.allocator;
    }

    @Override // unnamed.LoadControl
    public final long getBackBufferDurationUs() {
        return 0L;
    }

    @Override // unnamed.LoadControl
    public final boolean shouldContinuePreloading() {
        // Always answers false after logging the warning.
        AccessibilityService2.logWarning("LoadControl", "shouldContinuePreloading needs to be implemented when playlist preloading is enabled");
        return false;
    }

    @Override // unnamed.LoadControl
    public final void onTracksSelected(LoadInfo loadInfo, TrackSelection[] trackSelections) {
        int bufferSize;
        this.targetBufferSize = 0;
        for (TrackSelection trackSelection : trackSelections) {
            if (trackSelection != null) {
                int currentSize = this.targetBufferSize;
                // Each non-null selection adds a fixed budget by track-group type; e.g. types 1
                // and 3 give 13107200 + 131072 = 13238272 bytes.
                switch (trackSelection.getTrackGroup().type) {
                    case 0:
                        bufferSize = 144310272;
                        break;
                    case 1:
                        bufferSize = 13107200;
                        break;
                    case 2:
                        bufferSize = 131072000;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        bufferSize = 131072;
                        break;
                    case 4:
                    default:
                        // Type 4 or an unknown type returns here before the allocator is resized,
                        // leaving targetBufferSize at the sum reached so far.
                        BindingLog.illegalArgument();
                        return;
                }
                this.targetBufferSize = currentSize + bufferSize;
            }
        }
        this.allocator.setSize(this.targetBufferSize);
    }
}
