/*
 * Maps playback times to positions for seeking, using two parallel lists. The constructor copies
 * positions into one list and times into the other. It adds a leading entry of 0 and 0 when the
 * first time is positive, so times before the first entry still have an anchor. f finds the entry
 * at or before the requested time by binary search and returns it with the following entry, or
 * twice when the time matches exactly or it is the last entry.
 */
package unnamed;

public final class SeekableTimeMap implements gs7 {
    /**
     * Positions, kept at the same indexes as the times in mTargetVolume.
     */
    public final LongList mUseDefaultLoadControl;
    /**
     * Times in ascending order, which f's binary search requires.
     */
    public final LongList mTargetVolume;
    public final long durationUs;

    public SeekableTimeMap(long durationUs, long[] positions, long[] times) {
        GlobalState.f0(positions.length == times.length);
        int length = times.length;
        // An empty input, or a first time of 0 or less, adds no leading entry.
        if (length <= 0 || times[0] <= 0) {
            this.mUseDefaultLoadControl = new LongList(length);
            this.mTargetVolume = new LongList(length);
        } else {
            int i = length + 1;
            this.mUseDefaultLoadControl = new LongList(i);
            this.mTargetVolume = new LongList(i);
            this.mUseDefaultLoadControl.addUnchecked(0);
            this.mTargetVolume.addUnchecked(0);
        }
        this.mUseDefaultLoadControl.addAll(positions);
        this.mTargetVolume.addAll(times);
        this.durationUs = durationUs;
    }

    @Override
    public final long a() {
        return this.durationUs;
    }

    @Override
    public final boolean e() {
        // Seeking is reported as possible whenever at least one entry exists.
        return this.mTargetVolume.size > 0;
    }

    @Override
    public final Endpoints f(long timeUs) {
        long foundTime;
        int size = this.mTargetVolume.size;
        // With no entries, both endpoints are the constant Endpoint.c.
        if (size == 0) {
            Endpoint endpoint = Endpoint.c;
            return new Endpoints(endpoint, endpoint);
        }
        int buildVersion = BuildInfo.a;
        // Binary search: exact match, else the last entry before timeUs, else the first entry
        int high = size - 1;
        int lowerBound = 0;
        int low = 0;
        // When the loop ends, high is the last index whose time is below timeUs, or -1 if there is
        // none.
        while (low <= high) {
            int mid = low + high >>> 1;
            if (this.mTargetVolume.get(mid) < timeUs) {
                low = mid + 1;
                continue;
            }
            high = mid - 1;
        }
        // Example with times 0, 100, 200: timeUs 100 picks index 1 exactly and returns it twice;
        // 150 gives high 1 and returns entries 1 and 2; 250 gives high 2, the last entry, returned
        // twice.
        int candidate = high + 1;
        if (candidate < this.mTargetVolume.size && this.mTargetVolume.get(candidate) == timeUs) {
            lowerBound = candidate;
        } else if (high != -1) {
            lowerBound = high;
        }
        foundTime = this.mTargetVolume.get(lowerBound);
        Endpoint endpoint2 = new Endpoint(foundTime, this.mUseDefaultLoadControl.get(lowerBound));
        if (foundTime == timeUs || lowerBound == this.mTargetVolume.size - 1) {
            return new Endpoints(endpoint2, endpoint2);
        }
        int i = lowerBound + 1;
        return new Endpoints(endpoint2, new Endpoint(this.mTargetVolume.get(i), this.mUseDefaultLoadControl.get(i)));
    }
}
