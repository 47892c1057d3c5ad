/*
 * Holds a transport runtime's clocks, scheduler and event store, and hands out the runtime built
 * by a process-wide RuntimeComponent. initialize must run before getInstance; it builds that
 * component once from the given context, using double-checked locking on the volatile instance
 * field. createTransport combines a BackendDestination's encodings, endpoint and key into a
 * TransportSetup bound to this runtime.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportRuntime {

  public final NetworkTimeUtils eventClock;

  public final NetworkTimeUtils uptimeClock;

  public final TaskScheduler scheduler;

  public final EventStoreClient eventStore;

  public TransportRuntime(
      NetworkTimeUtils eventClock,
      NetworkTimeUtils uptimeClock,
      TaskScheduler scheduler,
      EventStoreClient eventStore,
      Capability workInitializer) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
    this.eventStore = eventStore;

    ((Executor) workInitializer.executor).execute(new TaskRunner(workInitializer, (byte) 23));
  }

  /**
   * Volatile, so readers that skip the lock still see the component fully built once it is
   * assigned.
   */
  public static volatile RuntimeComponent instance;

  public static TransportRuntime getInstance() {
    RuntimeComponent component = TransportRuntime.instance;
    if(component != null) {
      // Each call goes through the component's runtimeProvider, so whether the same object comes
      // back depends on that provider.
      return (TransportRuntime) component.runtimeProvider.get();
    } else {
      // null is returned only if Logger3.illegalState returns normally.
      Logger3.illegalState("Not initialized!");
      return null;
    }
  }

  public static void initialize(Context context) {
    // The first check avoids locking once the component exists; the second, inside the lock, stops
    // two threads from both building one.
    if(instance == null) {
      synchronized(TransportRuntime.class) {
        if(instance == null) {
          RuntimeComponentBuilder builder = new RuntimeComponentBuilder();
          context.getClass();
          builder.context = context;
          instance = builder.build();
        }
      }
    }
  }

  public TransportSetup createTransport(BackendDestination transportFactory) {
    Set supportedEncodings;
    if (transportFactory != null) {
      supportedEncodings = Collections.unmodifiableSet(BackendDestination.encodings);
    } else {
      supportedEncodings = Collections.singleton(new EncodingName("proto"));
    }

    TransportSetup bld = BackendContext.builder();
    transportFactory.getClass();
    bld.backendName = "cct";

    String endpoint = transportFactory.endpoint, key = transportFactory.key;
    Charset charset = Charset.forName("UTF-8");

    // Extras are "1$", the endpoint, one backslash and the key, encoded as UTF-8. A null key adds
    // nothing after the backslash, so endpoint E with no key gives the bytes of 1$E\.
    StringBuilder extras = new StringBuilder("1$");
    extras.append(endpoint);
    extras.append("\\");

    String schedKey;
    if(key == null) {
      schedKey = "";
    } else {
      schedKey = key;
    }

    extras.append(schedKey);
    bld.extras = extras.toString().getBytes(charset);

    BackendContext backendCtx = bld.build();
    return new TransportSetup(supportedEncodings, backendCtx, this);
  }
}
