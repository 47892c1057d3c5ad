/*
 * Wraps a source TileTimeline, narrowing it to a start value and an end value. Most queries are
 * forwarded through getSource, which falls back to SnapshotKt.j when the source is null. The
 * forward flag decides whether subTimeline and getTimeline return the source's own result or wrap
 * it. The loop flag decides whether markStarted also starts the source. setListener, setMetrics,
 * setDuration, cancel and pause all throw.
 */
package unnamed;

public final class CrossFadeTimeline extends TileTimeline {

    public final TileTimeline source;
    public final boolean forward;
    public final boolean loop;
    public Function startValue;
    public Function endValue;
    public final long startTime;

    public CrossFadeTimeline(
            TileTimeline source,
            Function startValue,
            Function endValue,
            boolean forward,
            boolean loop
    ) {
        // The superclass receives a zero first argument, Metrics2.DEFAULT, and bounds merged from
        // the given values and the source's own. sourceStart and sourceEnd supply those source
        // bounds.
        super(
                0L,
                Metrics2.DEFAULT,
                SnapshotKt.i(startValue, sourceStart(source), forward),
                SnapshotKt.j(endValue, sourceEnd(source))
        );
        this.source = source;
        this.forward = forward;
        this.loop = loop;
        this.startValue = start;
        this.endValue = end;
        // startTime is taken once at construction from MathClamp.now() and is not changed in this
        // class.
        this.startTime = MathClamp.now();
    }

    // Falls back to the global timeline's start when the source has none
    private static Function sourceStart(TileTimeline source) {
        Function start;
        if (source == null || (start = source.getStart()) == null) {
            start = SnapshotKt.j.start;
        }
        return start;
    }

    // Falls back to the global timeline's end when the source has none
    private static Function sourceEnd(TileTimeline source) {
        Function end;
        if (source == null || (end = source.getEndValue()) == null) {
            end = SnapshotKt.j.end;
        }
        return end;
    }

    @Override
    public final void setListener(TimelineListener timeLine) {
        // Calls Failures.unsupported() and then throws, since throw null raises a
        // NullPointerException should that call return. cancel, pause, setMetrics and setDuration
        // follow the same pattern.
        Failures.unsupported();
        throw null;
    }

    @Override
    public final TileTimeline subTimeline(Function start, Function end) {
        start = SnapshotKt.i(start, startValue, true);
        end = SnapshotKt.j(end, endValue);
        // In reverse, the source is asked for a sub-timeline with a null start and the merged end.
        // The merged start is kept by a new reverse wrapper built with loop true, so marking that
        // wrapper started also marks the sub-timeline.
        if (!forward) {
            TileTimeline srcSubTimeline = getSource().subTimeline(null, end);
            return new CrossFadeTimeline(srcSubTimeline, start, end, false, true);
        }
        return getSource().subTimeline(start, end);
    }

    public final TileTimeline getSource() {
        TileTimeline source = this.source;
        // The result is never null, so the delegating methods below can call it without checks.
        return source != null ? source : SnapshotKt.j;
    }

    /**
     * Marks the object as started.
     *
     * If the receiver owns its source timeline, the source is marked as started as well.
     */
    @Override
    public final void markStarted() {
        started = true;
        // Only looping wrappers pass the start mark down, and a null source is skipped.
        if (loop) {
            TileTimeline source = this.source;
            if (source != null) {
                source.markStarted();
            }
        }
    }

    /*
     * @return Returns the source metrics for the receiver object.
     */
    @Override
    public final Metrics2 getMetrics() {
        return getSource().getMetrics();
    }

    /**
     * @return Returns the start value for the receiver object.
     */
    @Override
    public final Function getStartValue() {
        return this.startValue;
    }

    @Override
    public final boolean isDone() {
        return getSource().isDone();
    }

    /**
     * @return Returns the duration of the source timeline.
     */
    @Override
    public final long getDuration() {
        return getSource().getDuration();
    }

    @Override
    public final int getFlags() {
        return getSource().getFlags();
    }

    /**
     * @return Returns the end value for the receiver object.
     */
    @Override
    public final Function getEndValue() {
        return this.endValue;
    }

    @Override
    public final void cancel() {
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void pause() {
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void resume() {
        getSource().resume();
    }

    @Override
    public final void applyTo(StateObject holder) {
        getSource().applyTo(holder);
    }

    @Override
    public final void setMetrics(Metrics2 metrics) {
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void setDuration(long duration) {
        Failures.unsupported();
        throw null;
    }

    @Override
    public final void setFlags(int flags) {
        getSource().setFlags(flags);
    }

    /**
     * @return Returns the sub timeline for the receiver object.
     */
    @Override
    public final Result3 getTimeline(Function endValue) {
        // The requested end is merged with startValue. The reverse path asks the source for its
        // timeline with a null argument and applies the merged value through SnapshotKt.e.
        Function newEndValue = SnapshotKt.i(endValue, startValue, true);
        if (!forward) {
            return SnapshotKt.e(getSource().getTimeline(null), newEndValue, true);
        } else {
            return getSource().getTimeline(newEndValue);
        }
    }

    @Override
    public final MetadataParser getTimeSource() {
        return getSource().getTimeSource();
    }

    @Override
    public final TimelineListener getTimeLine() {
        return getSource().getTimeLine();
    }

    @Override
    public final Function getStart() {
        return this.startValue;
    }
}
