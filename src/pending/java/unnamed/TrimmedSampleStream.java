/*
 * Wraps a sample source so reading ends at a trim window's end. Once the window reports done,
 * reads and skips return -3. Reads past the window's endUs are turned into an end-of-stream
 * result, -4 with buffer flag 4, and every later read repeats that result. Format results (-5) are
 * rebuilt with adjusted encoder delay and padding.
 */
package unnamed;

/**
 * Sample input that stops reading once samples pass the end of a trim window.
 */
public final class TrimmedSampleStream implements SampleInput {

    public final SampleInput source;
    public final TrimWindow window;
    public boolean endOfStreamSent;

    public TrimmedSampleStream(TrimWindow window, SampleInput source) {
        this.window = window;
        this.source = source;
    }

    @Override
    public final boolean isReady() {
        return !window.isDone() && source.isReady();
    }

    @Override
    public final int readData(ListenerList listener, SampleBuffer buffer, int readFlags) {
        if (window.isDone()) {
            return -3;
        }
        if (endOfStreamSent) {
            buffer.flags = 4;
            return -4;
        }
        long timeBefore = window.currentTimeUs();
        int result = source.readData(listener, buffer, readFlags);
        if (result == -5) {
            TrackFormat format = (TrackFormat) listener.value;
            format.getClass();
            // The delay is kept. The padding is zeroed when endUs is set and kept when it is not.
            if (format.encoderDelay != 0 || format.encoderPadding != 0) {
                int delay = format.encoderDelay;
                int padding = window.endUs != Long.MIN_VALUE ? 0 : format.encoderPadding;
                FormatBuilder formatBuilder = new FormatBuilder(format);
                formatBuilder.encoderDelay = delay;
                formatBuilder.encoderPadding = padding;
                listener.value = new TrackFormat(formatBuilder);
            }
            return -5;
        } else {
            long endUs = window.endUs;
            // The source's result is replaced by end-of-stream in two cases: it returned -4 with a
            // buffer time at or past endUs, or it returned -3 while the window's time was unset
            // and the buffer was not at its end. With endUs 1000, a -4 at time 1200 clears the
            // buffer and sets endOfStreamSent.
            if (endUs == Long.MIN_VALUE
                    || ((result != -4 || buffer.timeUs < endUs)
                    && (result != -3
                    || timeBefore != Long.MIN_VALUE
                    || buffer.endOfStream))) {
                return result;
            }
            buffer.clear();
            buffer.flags = 4;
            endOfStreamSent = true;
            return -4;
        }
    }

    @Override
    public final void maybeThrowError() {
        source.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        if (window.isDone()) {
            return -3;
        }
        return source.skipData(positionUs);
    }
}
