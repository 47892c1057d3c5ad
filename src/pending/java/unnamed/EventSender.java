/*
 * Forwards event logging, user properties, custom keys and callbacks to a backend reached through
 * an EngineFuture. Each public method reads backend under the instance lock and, when it is set,
 * attaches work that runs on the executor. With no backend, logEvent returns a ready null future
 * and the other calls do nothing, so calls made before a backend is assigned are dropped. The
 * constructor copies collaborators from the config and creates a fresh store and pending list.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class EventSender {
   public final Context context;
   public final Executor executor;
   public final ConfigService configService;
   public final EventTracker tracker;
   public final VersionInfo versionInfo;
   public final EventReporter reporter;
   public final EventLogger logger;
   public final SessionState sessionState;
   public final EventClock clock;
   /**
    * The only mutable field; the constructor never sets it, so it starts null, and each method
    * treats null as no backend.
    */
   public EngineFuture backend;
   public final JsBridgeDispatcher dispatcher;
   public final EventStore store;
   public final PendingEvents pending;

   public final synchronized ExecutableFuture logEvent(String name, JSONObject params) {
      EngineFuture future = this.backend;
      // The result comes from passing the backend future, an EventCall carrying this sender with
      // the name and params, and the executor to transform.
      return future == null
              ? ImmediateFutures.NULL_FUTURE
              : ResourceHelperBase.transform(future, new EventCall(this, name, params), this.executor);
   }

   public final synchronized void setUserProperties(Map data) {
      EngineFuture future = this.backend;
      if (future != null) {
         CallbackDispatcher2 task = new CallbackDispatcher2(data, (byte)6);
         Executor executor = this.executor;
         // ExecutorTask pairs the future with the task, and the pair is registered as a listener
         // that runs on the executor.
         future.addListener(new ExecutorTask(future, task, (byte)0), executor);
      }

   }

   public final synchronized void setCustomKey(String key, EventCallback callback) {
      EngineFuture future = this.backend;
      if (future != null) {
         ListenerList task = new ListenerList(key, callback, (byte)7);
         Executor executor = this.executor;
         future.addListener(new ExecutorTask(future, task, (byte)0), executor);
      }

   }

   public final synchronized void setCallback(String name, EventCallback callback) {
      EngineFuture future = this.backend;
      if (future != null) {
         // A fresh JsBridgeDispatcher carrying the name and callback is the task; the dispatcher
         // field is not used here.
         JsBridgeDispatcher task = new JsBridgeDispatcher(name, callback, (byte)10);
         Executor executor = this.executor;
         future.addListener(new ExecutorTask(future, task, (byte)0), executor);
      }

   }

   /**
    * Reads every collaborator from the config except backend, which stays null until set
    * elsewhere.
    */
   public EventSender(EventSenderConfig config) {
      this.context = config.context;
      this.executor = config.executor;
      this.configService = config.configService;
      this.tracker = config.tracker;
      this.versionInfo = config.versionInfo;
      this.dispatcher = config.dispatcher;
      this.store = new EventStore();
      this.pending = new PendingEvents();
      this.reporter = config.reporter;
      this.logger = config.logger;
      this.sessionState = config.sessionState;
      this.clock = config.clock;
   }
}
