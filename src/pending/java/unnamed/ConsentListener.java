/*
 * Reports consent events to a ConsentSink through one shared ConsentLog, but only while
 * ConsentFlags.enabled reads true. A value change writes the event's details into the log with a
 * false result and reports it. start() sets the result to true and reports, and onStop() calls
 * start on the log. Because the same log object is reused, each report carries whatever details
 * the last value change wrote.
 */
package unnamed;

import android.content.Context;

public final class ConsentListener implements LifecycleCallbacks2, ValueListener, LifecycleListener2 {

    public final ConsentSink listener;
    public final ConsentLog logger;

    public ConsentListener(Context context, ConsentSink consentSink) {
        this.listener = consentSink;
        this.logger = GlobalState.newLog(context, 13);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onValueChanged(MeasurementEvent measurementEvent) {
        if (((Boolean) ConsentFlags.enabled.get()).booleanValue()) {
            String consentData = measurementEvent.details().toString();
            ConsentLog consentLog = this.logger;
            consentLog.setDetails(consentData);
            consentLog.setResult(false);
            listener.report(consentLog);
        }
    }

    @Override
    public final void onStop() {
        if (((Boolean) ConsentFlags.enabled.get()).booleanValue()) {
            this.logger.start();
        }
    }

    @Override
    public final void start() {
        if (((Boolean) ConsentFlags.enabled.get()).booleanValue()) {
            ConsentLog consentLog = this.logger;
            consentLog.setResult(true);
            listener.report(consentLog);
        }
    }

    @Override
    public final void stop() {
    }
}
