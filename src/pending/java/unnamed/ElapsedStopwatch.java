/*
 * Stopwatch that adds the span of the current run to an accumulated total. Mode 0 is built around
 * a LazyFactory2 ticker and takes its start time from that ticker. Mode 1 takes start time from
 * SystemClock.elapsedRealtime and uses a PlaybackSpeed, set through setClock, to scale the running
 * span in elapsed. timeSource holds the ticker or the speed, and start must be called before any
 * running time is counted.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ElapsedStopwatch implements PositionClock {
    public final byte mode;
    public Object timeSource;
    public long accumulated;
    public long startTime;
    public boolean running;

    @Override
    public final boolean isRealtime() {
        return false;
    }

    @Override
    public final PlaybackSpeed getClock() {
        return (PlaybackSpeed) timeSource;
    }

    // while running, the real time since the start is scaled by the playback speed
    @Override
    public final long elapsed() {
        long base = this.accumulated;
        if (this.running) {
            long deltaMs = SystemClock.elapsedRealtime() - this.startTime;
            PlaybackSpeed speed = (PlaybackSpeed) this.timeSource;
            // At speed 1.0 the millisecond span goes through TimeUtils.millisToMicros; otherwise
            // it is multiplied by speed.scale, and the accumulated base is added in both cases.
            return (speed.speed == 1.0F ? TimeUtils.millisToMicros(deltaMs) : deltaMs * speed.scale) + base;
        }
        return base;
    }

    @Override
    public final void setClock(PlaybackSpeed clock) {
        // The time already run is folded into accumulated before the clock is swapped, so that
        // time keeps the old speed; setAccumulated also restarts startTime.
        boolean running = this.running;
        if (running) {
            this.setAccumulated(this.elapsed());
        }
        this.timeSource = clock;
    }

    public ElapsedStopwatch(LazyFactory2 factory) {
        this.mode = 0;
        if (factory == null) {
            NullChecks.throwNull("ticker");
            throw null;
        }
        this.timeSource = factory;
    }

    public ElapsedStopwatch() {
        this.mode = 1;
    }

    @Override
    public final String toString()
    {
        String formatted;
        String suffix;
        switch (this.mode) {
            case 0:
                long nanos = this.accumulated;
                boolean running = this.running;
                if (running) {
                    nanos = ((LazyFactory2) this.timeSource).read() - this.startTime + nanos;
                }
                TimeUnit unit = TimeUnit.NANOSECONDS;
                TimeUnit selectedUnit;
                // Picks the largest unit with a whole count above zero: 1,500,000,000 ns has 1
                // whole second and 0 minutes, so SECONDS is chosen.
                if ((unit.toDays(nanos)) > 0L) {
                    selectedUnit = TimeUnit.DAYS;
                } else if ((unit.toHours(nanos)) > 0L) {
                    selectedUnit = TimeUnit.HOURS;
                } else if ((unit.toMinutes(nanos)) > 0L) {
                    selectedUnit = TimeUnit.MINUTES;
                } else if ((unit.toSeconds(nanos)) > 0L) {
                    selectedUnit = TimeUnit.SECONDS;
                } else if (unit.toMillis(nanos) > 0L) {
                    selectedUnit = TimeUnit.MILLISECONDS;
                } else if (unit.toMicros(nanos) > 0L) {
                    selectedUnit = TimeUnit.MICROSECONDS;
                } else {
                    selectedUnit = unit;
                }
                // This is the number of nanoseconds per chosen unit, 1e9 for SECONDS, so value
                // becomes 1.5 in that example.
                double multiplier = unit.convert(1L, selectedUnit);
                double value = ((double) nanos) / multiplier;
                // %.4g keeps four significant digits, giving "1.500", and Locale.ROOT keeps a
                // period as the decimal point, so the result reads "1.500 s".
                formatted = String.format(Locale.ROOT, "%.4g", value);
                switch (selectedUnit) {
                    case NANOSECONDS:
                        suffix = "ns";
                        break;
                    case MICROSECONDS:
                        suffix = "\u03bcs";
                        break;
                    case MILLISECONDS:
                        suffix = "ms";
                        break;
                    case SECONDS:
                        suffix = "s";
                        break;
                    case MINUTES:
                        suffix = "min";
                        break;
                    case HOURS:
                        suffix = "h";
                        break;
                    case DAYS:
                        suffix = "d";
                        break;
                    default:
                        throw new AssertionError();
                }
                return formatted + " " + suffix;
            default:
                return super.toString();
        }
    }

    public final void setAccumulated(long elapsedNanos) {
        this.accumulated = elapsedNanos;
        // Restarting startTime while running keeps the span before this call from being counted
        // again on top of the new total.
        boolean running = this.running;
        if (running) {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        boolean running = this.running;
        if (running) {
            // A second start is only reported; the original start time is kept.
            ErrorReporter.report("This stopwatch is already running.");
        } else {
            this.running = true;
            this.startTime = this.mode == 0 ? ((LazyFactory2) this.timeSource).read() : SystemClock.elapsedRealtime();
        }
    }

}
