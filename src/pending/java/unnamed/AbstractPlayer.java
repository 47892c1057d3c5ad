/*
 * Abstract base whose single Object field, state, holds something different depending on which
 * constructor ran. It can hold a listener-to-executor HashMap, a DeferredTask2, a Window2, a View
 * or a WeakReference to one, an ExecutorHolder, a KeyHandle, a KotlinTypeBase, or a MimeTypes
 * value. Each method that reads state casts it to the type it expects, so a method works only on
 * an instance built by the matching constructor. For example, registerListener and notifyListeners
 * need the map from the Set constructor, and flushPending needs an ExecutorHolder. The two static
 * helpers format and throw not-null errors for the KeyHandle and KotlinTypeBase paths.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.miberen.northamerica.free.R;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class AbstractPlayer implements Controllable, Observable, AppServices {
  /**
   * Has no fixed type: each reader casts it, and a mismatch fails with ClassCastException.
   */
  public Object state;

  /**
   * Starts state as an empty HashMap, then registers each provider's listener with its executor. A
   * repeated listener key keeps the last executor.
   */
  public AbstractPlayer(final Set<ExecutingProvider> callbacks) {
    this.state = new HashMap<>();

    // The monitor is reentrant, so the nested lock and registerListener's own synchronized add no
    // waiting for the same thread.
    synchronized (this) {
      for (final ExecutingProvider callback : callbacks) {
        synchronized (this) {
          registerListener(callback.listener, callback.executor);
        }
      }
    }

  }

  /**
   * Leaves state null, so the casting readers find nothing until state is assigned.
   */
  public AbstractPlayer() {

  }

  public abstract void configure(Request request) throws InvalidAlgorithmParameterException;

  public abstract void start();

  public abstract void seek(long pos, int flags);

  public abstract int getStatus();

  public abstract PlaybackTracks getRequest();

  public abstract void stop();

  public abstract void setCallback(GeoAppController callback);

  public abstract Request prepare(Request request);

  public abstract Object getResult();

  public abstract Request evaluate(KeyTemplate key) throws EvaluationException;

  public abstract void setValue(Object value);

  public abstract Object getValue();

  /**
   * Adds or replaces the executor for key. This needs state to be the HashMap.
   */
  synchronized final public void registerListener(final Object key, final Executor executor) {
    ((HashMap<Object, Executor>) this.state).put(key, executor);
  }

  public void onBindListener(final TransitionNode node) {

  }

  public void clearListeners() {

  }

  /**
   * Hands the value to every registered listener on that listener's executor.
   *
   * @param runnable the value passed to each listener
   */
  synchronized final public void notifyListeners(final ValueConsumer runnable) {
    // Holds the lock for the whole loop, so registrations wait until every task is posted. Each
    // listener gets its own TaskDispatcher2, which runs whenever that listener's executor
    // schedules it.
    for (final var entry : ((HashMap<Object, Executor>) state).entrySet()) {
      final var listener = entry.getKey();
      final var executor = entry.getValue();

      executor.execute(new TaskDispatcher2(runnable, listener, (byte) 1));
    }
  }

  /**
   * Fails if state is null or not an ExecutorHolder, and does nothing more.
   */
  public void onDestroy() {
    ((ExecutorHolder) this.state).getClass();
  }

  public void flushPending() {
    // Reads store from the ExecutorHolder in state and checks it with checkInitialized before
    // refresh runs.
    Flags store = ((ExecutorHolder) this.state).store;
    ExecutorHolder.checkInitialized(store);
    store.refresh();
  }

  @Override
  public final Context getContext() {
    throw null;
  }

  public ResultHandle buildResult() {
    // Needs state to be the DeferredTask2 that the type-7 constructor creates.
    return Executors2.INSTANCE.create((DeferredTask2) this.state);
  }

  @Override
  public final ExecutorLog getMetadata() {
    throw null;
  }

  @Override
  public final TaskExecutor2 getSource() {
    throw null;
  }

  @Override
  public final Clock getSubscriptions() {
    throw null;
  }

  @Override
  public final Flags getStore() {
    throw null;
  }

  @Override
  public KeyHandle getAnnotations() {
    // A null state raises IllegalStateException through throwAnnotationsNotNull(1), with a message
    // naming getAnnotations. The throw null after it is never reached.
    if (((KeyHandle) this.state) == null) {
      throwAnnotationsNotNull(1);
      throw null;
    }
    return (KeyHandle) this.state;
  }

  @Override
  public KotlinTypeBase getType() {
    // A null state raises IllegalStateException through throwNotNullViolation(1), with a message
    // naming getType.
    if (((KotlinTypeBase) this.state) == null) {
      throwNotNullViolation(1);
      throw null;
    }
    return (KotlinTypeBase) this.state;
  }

  public String getStyleClassName() {
    return "androidx.core.app.NotificationCompat$BigPictureStyle";
  }

  public Map getDefaultOptions() {
    // Returns the shared immutable empty map, so callers cannot add entries to it.
    return Collections.EMPTY_MAP;
  }

  public AbstractPlayer(Object state) {
    this.state = state;
  }

  public AbstractPlayer(final byte type) {
    // Type 7 stores a DeferredTask2 built with this, which buildResult needs. Type 10 stores a
    // Window2. Any other value stores MimeTypes.of(FALSE).
    switch (type) {
      default -> this.state = MimeTypes.of(Boolean.FALSE);
      case 7 -> this.state = new DeferredTask2(this, (byte) 0);
      case 10 -> this.state = new Window2();
    }

  }

  public AbstractPlayer(final View v, final byte type) {
    // Type 8 keeps only a WeakReference, so state does not keep the view alive. Any other value
    // stores the view itself and resolves motion-duration attributes from its context.
    switch (type) {
      default -> {
        new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
        this.state = v;
        Context context = v.getContext();
        JsonUtils.resolveDuration(
            context, R.attr.motionDurationMedium2, 300);
        JsonUtils.resolveDuration(
            context, R.attr.motionDurationShort3, 150);
        JsonUtils.resolveDuration(context, R.attr.motionDurationShort2, 100);
      }
      case 8 -> this.state = new WeakReference<>(v);
    }
  }

  public AbstractPlayer(ExecutorHolder communicationTwoWay) {
    // Checks the holder with Checks.checkNotNull before storing it.
    Checks.checkNotNull(communicationTwoWay);
    this.state = communicationTwoWay;
  }

  public AbstractPlayer(KeyHandle type) {
    // A null argument raises IllegalArgumentException naming parameter annotations of the
    // constructor.
    if (type == null) {
      throwAnnotationsNotNull(0);
      throw null;
    }
    this.state = type;
  }

  public AbstractPlayer(KotlinTypeBase type) {
    // A null argument raises IllegalArgumentException naming parameter receiverType of the
    // constructor.
    if (type == null) {
      throwNotNullViolation(0);
      throw null;
    }
    this.state = type;
  }

  public static void throwNotNullViolation(int i) {
    String format = i != 1 && i != 2
        ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
        : "@NotNull method %s.%s must not return null";
    Object[] args = new Object[i != 1 && i != 2 ? 3 : 2];
    if (i != 1 && i != 2) {
      args[0] = "receiverType";
    } else {
      args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
    }
    if (i != 1) {
      if (i != 2) {
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue";
      } else {
        args[1] = "getOriginal";
      }
    } else {
      args[1] = "getType";
    }
    if (i != 1 && i != 2) {
      args[2] = "<init>";
    }
    String message = String.format(format, args);
    throw i != 1 && i != 2 ? new IllegalArgumentException(message) : new IllegalStateException(message);
  }

  /**
   * Throws on every call. Code 1 gives IllegalStateException saying the AnnotatedImpl method
   * getAnnotations returned null. Any other code gives IllegalArgumentException naming parameter
   * annotations of <init>.
   */
  public static void throwAnnotationsNotNull(int i) {
    String format;
    int size;
    if (i != 1) {
      format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
      size = 3;
    } else {
      format = "@NotNull method %s.%s must not return null";
      size = 2;
    }
    Object[] args = new Object[size];
    if (i != 1) {
      args[0] = "annotations";
      args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      args[2] = "<init>";
    } else {
      args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
      args[1] = "getAnnotations";
    }
    String message = String.format(format, args);
    throw i != 1 ? new IllegalArgumentException(message) : new IllegalStateException(message);
  }

}
