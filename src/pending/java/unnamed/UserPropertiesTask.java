/*
 * Runnable with three jobs, chosen by the kind each constructor sets. Kind 0 fetches user
 * properties from the bridge's remote service, converts them to a Bundle and always hands a Bundle
 * with the callback to the app's event sink. Kind 1 stores the raw records in an AtomicReference
 * while holding its lock, then notifies a thread waiting on it. Kind 2 forwards a load event,
 * unpacked from a Pair and its details, to the dispatcher host's listener. The six generic fields
 * hold different things per kind, and each constructor fixes their meaning.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {

    public final byte kind;
    /**
     * Slot contents differ per kind; run casts them back to the types the matching constructor
     * took.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object fourth;
    public final boolean flag;

    /**
     * Kind 0 constructor: the ConnectionParams go to third and the ResultCallback to fifth,
     * whatever the parameter names say.
     */
    public UserPropertiesTask(ServiceBridge fourth, String first, String second, ConnectionParams fifth, boolean flag, ResultCallback sixth) {
        kind = 0;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = fifth;
        this.flag = flag;
        this.fifth = sixth;
    }

    @Override
    public final void run() {
        Bundle bundle;
        EventLogger logger;
        switch (kind) {
            case 0:
                final ConnectionParams connectionParams = (ConnectionParams) third;
                final String str = (String) second;
                final String str_ = (String) first;
                final ResultCallback resultCallback = (ResultCallback) fifth;

                ServiceBridge serviceBridge = (ServiceBridge) fourth;
                final AppContext appContext = (AppContext) serviceBridge.app;

                // Starts empty, so every early exit and failure still delivers an empty Bundle.
                bundle = new Bundle();

                try {
                    RemoteService2 remoteService2 = serviceBridge.service;
                    // Without a service connection it logs and returns; the finally block still
                    // runs and sends the empty Bundle.
                    if (remoteService2 == null) {
                        logger = appContext.logger;
                        AppContext.requireInitialized(logger);
                        logger.logger.warn(str_, str, "Failed to get user properties; not connected to service");
                        return;
                    }
                    List list = remoteService2.fetchUserProperties(str_, str, flag, connectionParams);
                    Bundle bundle3 = new Bundle();
                    // A null list leaves the Bundle empty.
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            UserPropertyRecord userPropertyRecord = (UserPropertyRecord) it.next();
                            String str3 = userPropertyRecord.stringValue;
                            String str2 = userPropertyRecord.name;
                            // Each record adds at most one value, preferring the string, then the
                            // long, then the double; a record with all three null is skipped. For
                            // example, name "n" with only longValue 5 becomes putLong("n", 5).
                            if (str3 != null) {
                                bundle3.putString(str2, str3);
                            } else {
                                Long l = userPropertyRecord.longValue;
                                if (l != null) {
                                    bundle3.putLong(str2, l.longValue());
                                } else {
                                    Double d = userPropertyRecord.doubleValue;
                                    if (d != null) {
                                        bundle3.putDouble(str2, d.doubleValue());
                                    }
                                }
                            }
                        }
                    }
                    bundle = bundle3;
                    // Disconnects only after a successful fetch; the not-connected and
                    // RemoteException paths leave the bridge as it is.
                    serviceBridge.disconnect();
                } catch (RemoteException e) {
                    // bundle is still the empty one here, because the reassignment above was not
                    // reached.
                    logger = appContext.logger;
                    AppContext.requireInitialized(logger);
                    logger.logger.warn(str_, e, "Failed to get user properties; remote exception");
                } finally {
                    // the callback gets a bundle on every path
                    EventSink sink_ = appContext.sink;
                    AppContext.requireNonNull(sink_);
                    sink_.onUserProperties(resultCallback, bundle);
                }
                return;

            case 1:
                AtomicReference<List<UserPropertyRecord>> atomicReference = (AtomicReference<List<UserPropertyRecord>>) fifth;
                // Holding the reference's lock is what allows the notify below, which wakes a
                // thread waiting on the same object after the value is set.
                synchronized (atomicReference) {
                    try {
                        RemoteService2 service = ((ServiceBridge) fourth).service;
                        // The fetched list is stored as returned; without a service, or on
                        // RemoteException, an empty list is stored, so the reference is always set
                        // before notify.
                        if (service != null) {
                            ConnectionParams params = (ConnectionParams) third;
                            ((AtomicReference<List<UserPropertyRecord>>) fifth).set(service.fetchUserProperties((String) first, (String) second, flag, params));
                            ((ServiceBridge) fourth).disconnect();
                        } else {
                            EventLogger log = ((AppContext) ((ServiceBridge) fourth).app).logger;
                            AppContext.requireInitialized(log);
                            log.logger.error("(legacy) Failed to get user properties; not connected to service", null, (String) first, (String) second);
                            ((AtomicReference<List<UserPropertyRecord>>) fifth).set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException exception) {
                        EventLogger log = ((AppContext) ((ServiceBridge) fourth).app).logger;
                        AppContext.requireInitialized(log);
                        log.logger.error("(legacy) Failed to get user properties; remote exception", null, (String) first, exception);
                        ((AtomicReference<List<UserPropertyRecord>>) fifth).set(Collections.EMPTY_LIST);
                    }
                    finally {
                        ((AtomicReference<List<UserPropertyRecord>>) fifth).notify();
                    }
                    return;
                }

            default:
                // Pair.first is the Integer and Pair.second the PeriodId passed to dispatch; the
                // IOException from fourth and the flag are forwarded as they are. Any kind other
                // than 0 or 1 also lands here.
                Pair c = (Pair) second;
                ((ListenerHost) ((EventDispatcher) first).host.listener).dispatch((Integer) c.first, (PeriodId) c.second, (LoadEventDetails) third, (LoadDataDetails) fifth, (IOException) fourth, flag);
        }
    }

    /**
     * Kind 1 constructor: fifth is the AtomicReference that receives the list.
     */
    public UserPropertiesTask(ServiceBridge fourth, AtomicReference fifth, String first, String second, ConnectionParams third, boolean flag) {
        this.kind = 1;
        this.fourth = fourth;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Kind 2 constructor: fourth holds the IOException and fifth the LoadDataDetails.
     */
    public UserPropertiesTask(EventDispatcher first, Pair second, LoadEventDetails third, LoadDataDetails fifth, IOException fourth, boolean flag) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.flag = flag;
    }
}
