/*
 * Records the position and duration of the latest sample, but only while the sample flag in
 * ConfigStore is on.
 */
package unnamed;

public final class SampleTracker implements MessageSink {
    public int lastDuration;
    public int lastPosition;

    @Override
    public final synchronized void onSample(AdLoadContext adLoadContext) {
        // A NullPointerException while reading the response can only arise before either field is
        // written, so it leaves both at their previous values. synchronized keeps the pair updated
        // together.
        if (((Boolean) ConfigStore.instance.flags.get(Flags2.sampleFlag)).booleanValue()) {
            try {
                SampleInfo sampleInfo = (SampleInfo) adLoadContext.response.info;
                this.lastPosition = sampleInfo.position;
                this.lastDuration = sampleInfo.duration;
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Empty events are ignored.
     */
    @Override
    public final void onEmpty(EmptyEvent emptyEvent) {
    }
}
