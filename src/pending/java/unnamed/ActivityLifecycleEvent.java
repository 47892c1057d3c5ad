/*
 * Forwards one activity lifecycle event to the measurement's LifecycleListener as a
 * TimedRemoteTask. The event type byte fixed in the constructor selects the callback in execute.
 * That method looks up the listener only when it runs and passes it to
 * Preconditions3.checkNotNull. It then wraps the activity in a new ActivityWrapper and hands over
 * the inherited createdAtRealtime value.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityLifecycleEvent extends TimedRemoteTask {

    public final byte eventType;
    public final MeasurementHolder host;
    public final Activity activity;

    @Override
    public void execute() throws RemoteException {
        // Mapping: 0 is started, 1 resumed, 2 paused and 3 stopped; any other byte value,
        // negatives included, reports destroyed.
        switch (this.eventType) {
            case 0: {
                LifecycleListener listener = ((Measurement) this.host.measurement).lifecycleListener;
                Preconditions3.checkNotNull(listener);
                // The time passed is the inherited createdAtRealtime field, not a reading taken
                // inside execute.
                listener.onActivityStarted(new ActivityWrapper(this.activity), this.createdAtRealtime);
                break;
            }
            case 1: {
                LifecycleListener listener = ((Measurement) this.host.measurement).lifecycleListener;
                Preconditions3.checkNotNull(listener);
                listener.onActivityResumed(new ActivityWrapper(this.activity), this.createdAtRealtime);
                break;
            }
            case 2: {
                LifecycleListener listener = ((Measurement) this.host.measurement).lifecycleListener;
                Preconditions3.checkNotNull(listener);
                listener.onActivityPaused(new ActivityWrapper(this.activity), this.createdAtRealtime);
                break;
            }
            case 3: {
                LifecycleListener listener = ((Measurement) this.host.measurement).lifecycleListener;
                Preconditions3.checkNotNull(listener);
                listener.onActivityStopped(new ActivityWrapper(this.activity), this.createdAtRealtime);
                break;
            }
            default: {
                LifecycleListener listener = ((Measurement) this.host.measurement).lifecycleListener;
                Preconditions3.checkNotNull(listener);
                listener.onActivityDestroyed(new ActivityWrapper(this.activity), this.createdAtRealtime);
                break;
            }
        }

    }

    public ActivityLifecycleEvent(MeasurementHolder holder, Activity activity, byte type) {
        // The superclass receives the holder's measurement and true, and the holder itself is kept
        // so that execute can reach the listener through it later.
        super((Measurement) holder.measurement, true);
        this.eventType = type;
        // Every branch stores the same two fields, so the type only matters later, in execute.
        switch(type) {
            case 0:
                this.host = holder; this.activity = activity;
                break;
            case 1:
                this.host = holder; this.activity = activity;
                break;
            case 2:
                this.host = holder; this.activity = activity;
                break;
            case 3:
                this.host = holder; this.activity = activity;
                break;
            default:
                this.host = holder; this.activity = activity;
        }
    }
}
