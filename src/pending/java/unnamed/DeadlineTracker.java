/*
 * Plays three roles set up by the caller, sharing obj and both time fields. A Calendar in obj
 * serves millisFromNow; a TypedHolder around a LayerSource makes it a Sampler that starts the
 * wrapped animation late; with byte 3 it absorbs failures until a 200 ms grace period passes, then
 * rethrows the first.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Calendar;

public final class DeadlineTracker implements Sampler {
	public Object obj;
	public long primaryTime;
	public long secondaryTime;

	public DeadlineTracker(byte b) {
		switch (b) {
			case 3:
				// Long.MIN_VALUE + 1 marks a time as unset for recordFailure.
				this.primaryTime = -9223372036854775807L;
				this.secondaryTime = -9223372036854775807L;
				break;
			default:
				this.primaryTime = System.currentTimeMillis();
				this.obj = Calendar.getInstance();
				this.secondaryTime = -1L;
				break;
		}
	}

	public DeadlineTracker() {
	}

	public final long millisFromNow(long millis) {
		Calendar calendar = (Calendar) this.obj;
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MILLISECOND; the int cast wraps offsets beyond about 24.8 days.
		calendar.add(14, (int) millis);
		return calendar.getTimeInMillis();
	}

	// The delay is one tenth of the wrapped duration
	public final void updateTiming(Value first, Value second, Value third) {
		// When all three values are null the previous timing stays in place.
		if (Objects2.equal(first, null) && Objects2.equal(second, null) && Objects2.equal(third, null)) return;
		// Example: wrapped duration 1000 gives secondaryTime 1000, primaryTime 100, total 1100.
		this.primaryTime = (long) ((this.secondaryTime = ((LayerSource) ((TypedHolder) this.obj).target).computeDuration(first, second, third)) * 0.1f);
	}

	@Override
	public final long durationNanos(Value first, Value second, Value third) {
		updateTiming(first, second, third);
		return this.secondaryTime + this.primaryTime;
	}

	public final void recordFailure(Exception exception) {
		long now = SystemClock.elapsedRealtime();
		if (((Exception) this.obj) == null) {
			this.obj = exception;
		}
		if (this.primaryTime == -9223372036854775807L) {
			boolean sessionActive = false;
			synchronized (Session.LOCK) {
				if (Session.activeCount > 0) sessionActive = true;
			}
			// A grace deadline is only set while no Session is active; otherwise failures keep
			// being absorbed.
			if (!sessionActive) this.primaryTime = now + 200L;
		}
		if (this.primaryTime == -9223372036854775807L || now < this.primaryTime) {
			this.secondaryTime = now + 50L;
			return;
		}
		if (((Exception) this.obj) != exception) {
			((Exception) this.obj).addSuppressed(exception);
		}
		Exception exception2 = (Exception) this.obj;
		this.obj = null;
		this.primaryTime = -9223372036854775807L;
		this.secondaryTime = -9223372036854775807L;
		throw DeadlineTracker.<RuntimeException>sneakyThrow(exception2);
	}

	@Override
	public final Value velocityAt(long time, Value first, Value second, Value third) {
		updateTiming(first, second, third);
		// Until the delay passes the third value comes back unchanged; time 150 with delay 100
		// samples the source at 50.
		return time > this.primaryTime ? ((LayerSource) ((TypedHolder) this.obj).target).computeVelocity(time - this.primaryTime, first, second, third) : third;
	}

	@Override
	public final Value valueAt(long time, Value first, Value second, Value third) {
		updateTiming(first, second, third);
		return time > this.primaryTime ? ((LayerSource) ((TypedHolder) this.obj).target).computeValue(time - this.primaryTime, first, second, third) : first;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
