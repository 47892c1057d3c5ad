/*
 * Multi-purpose options object whose meaning depends on the constructor: the no-arg form (kind 0),
 * JSON settings (kind 1), a user agent (kind 2) or a Uri (kind 3), each sharing the closed,
 * payload and running fields. drainTasks treats closed as a run-once guard, running as an
 * in-progress flag and payload as a TaskHolder. The option factories wrap a key and default into
 * OptionValue objects tagged by value type.
 */
package unnamed;

import android.net.Uri;

public final class JsonOptions {

    /**
     * Read only by toString; it decides how closed, payload and running are interpreted there.
     */
    public final byte kind;
    public boolean closed;
    public Object payload;
    /**
     * True while drainTasks is running the task; it is cleared under the lock with notifyAll so
     * threads waiting on this monitor wake up.
     */
    public boolean running;

    /** Runs the pending task once and wakes up threads waiting on this object. */
    public final void drainTasks() {

        TaskHolder holder;
        // The guard flip and the holder read share one lock, so only the first caller goes on;
        // later or concurrent callers see closed and return without running anything.
        synchronized (this) {
            if (this.closed) {
                return;
            }

            this.closed = true;
            this.running = true;
            holder = (TaskHolder) this.payload;
        }

        // The task runs outside the lock. A null holder only clears running, and with no
        // ActionTask target.d() is called before the callback runs.
        if (holder != null) {
            try {
                ActionTask task = (ActionTask) holder.b;
                yz6 target = (yz6) holder.c;
                Runnable callback = (Runnable) holder.d;
                if (task == null) {
                    target.d();
                    callback.run();
                } else {
                    task.run();
                }

            } catch (Throwable e) {
                // On a throwable, running is still cleared and waiters are notified before it
                // propagates, so no waiter misses the notification.
                synchronized (this) {
                    this.running = false;
                    this.notifyAll();
                }

                throw e;
            }
        }

        synchronized (this) {
            this.running = false;
            this.notifyAll();
        }
    }

    /**
     * Boxes the default into a Long and tags the OptionValue with type 0; booleanOption uses 1 and
     * stringOption 3.
     */
    public final OptionValue longOption(String key, long defaultValue) {
        Long boxed = defaultValue;
        return new OptionValue(this, key, boxed, (byte) 0);
    }

    public final OptionValue stringOption(String key, String defaultValue) {
        return new OptionValue(this, key, defaultValue, (byte) 3);
    }

    public final OptionValue booleanOption(String key, boolean defaultValue) {
        Boolean boxed = defaultValue;
        return new OptionValue(this, key, boxed, (byte) 1);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                // Only kind 1 renders a configuration: closed appears as ignoreUnknownKeys,
                // payload as classDiscriminatorMode and running as exceptionsWithDebugInfo, and
                // every other setting is a fixed literal. For example, new JsonOptions(true, s,
                // false) prints ignoreUnknownKeys=true and exceptionsWithDebugInfo=false.
                return "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=" + closed + ", isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=true, prettyPrintIndent='    ', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='type', allowSpecialFloatingPointValues=false, useAlternativeNames=true, namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" + (qo0) payload + ", exceptionsWithDebugInfo=" + running + ")";
            default:
                return super.toString();
        }
    }

    public JsonOptions() {
        super();
        kind = 0;
    }

    public JsonOptions(Uri uri, boolean allowRecursion, boolean resolveIpAddress) {
        super();
        kind = 3;
        payload = uri;
        closed = allowRecursion;
        running = resolveIpAddress;
    }

    public JsonOptions(boolean beautifyJson, qo0 defaultStrategy, boolean explicitNulls) {
        super();
        kind = 1;
        // getClass() throws NullPointerException for a null strategy before closed, payload or
        // running are assigned.
        defaultStrategy.getClass();
        closed = beautifyJson;
        payload = defaultStrategy;
        running = explicitNulls;
    }

    public JsonOptions(String userAgent, boolean allowRecursion, boolean resolveIpAddress) {
        super();
        kind = 2;
        closed = allowRecursion;
        payload = userAgent;
        running = resolveIpAddress;
    }
}
