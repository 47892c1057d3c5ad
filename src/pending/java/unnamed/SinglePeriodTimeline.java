/*
 * Timeline with exactly one window and one period, both holding placeholder values. The period is
 * identified by PeriodId.UID, and the window wraps mediaSource.
 */
package unnamed;

public final class SinglePeriodTimeline extends PlaybackTracks {

    public final MediaSourceRef mediaSource;

    public SinglePeriodTimeline(MediaSourceRef mediaSourceRef) {
        this.mediaSource = mediaSourceRef;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // Uses an identity comparison: only the exact PeriodId.UID object maps to index 0.
        if (obj == PeriodId.UID) {
            return 0;
        }
        return -1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        return PeriodId.UID;
    }

    @Override
    public final PlaybackKey getPeriod(int i, PlaybackKey playbackKey, boolean z) {
        Integer id;
        Object obj;
        // z asks for ids. With it, id 0 and PeriodId.UID are filled in; without it, both are null.
        // The duration stays unset and the position is 0.
        if (z) {
            id = 0;
            obj = PeriodId.UID;
        } else {
            id = null;
            obj = null;
        }
        AdState adState = AdState.NONE;
        // -9223372036854775807L marks an unset duration
        playbackKey.set(id, obj, 0, -9223372036854775807L, true);
        return playbackKey;
    }

    @Override
    public final Window2 getWindow(int i, Window2 window2, long j) {
        Object uid = Window2.DEFAULT_UID;
        // The window is marked as a placeholder after set() fills it.
        window2.set(this.mediaSource, false, true, null, -9223372036854775807L);
        window2.isPlaceholder = true;
        return window2;
    }
}
