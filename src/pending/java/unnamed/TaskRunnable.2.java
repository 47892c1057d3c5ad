/*
 * Packs one of nine actions into a Runnable, chosen by kind, each reading target as a different
 * type. The two specific constructors fix kind 8 or 2 and store only the registrar or controller;
 * the general one takes any kind. Actions include delivering a message to its handler, recording a
 * move to the background, starting a controller's components in order, lazily creating a shared
 * broadcast registrar, expiring an idle service and counting down a completion latch. Any kind
 * above 8 decrements a RefCounted count.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final byte kind;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(BroadcastRegistrar registrar, ConfigRef refCounted, int code,
                        int flags) {
        this.kind = 8;
        this.target = registrar;
    }

    public TaskRunnable(MainController controller, ControllerArgs args) {
        this.kind = 2;
        this.target = controller;
    }

    /**
     * Decrements pendingCount under the latch lock and does nothing once completed. It completes
     * at exactly zero; below zero it stores an IllegalStateException as the failure without
     * completing. Example: count 1 becomes 0 and completes; count 0 becomes -1 and records the
     * failure.
     */
    private void countDown() {
        CounterHolder latch = (CounterHolder) target;
        synchronized (latch.lock) {
            if (latch.completed) {
                return;
            }
            latch.pendingCount -= 1L;
            if (latch.pendingCount > 0L) {
                return;
            }
            if (latch.pendingCount < 0L) {
                IllegalStateException error = new IllegalStateException();
                synchronized (latch.lock) {
                    latch.failure = error;
                    return;
                }
            }
            latch.complete();
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ExternalMessage msg = (ExternalMessage) target;
                try {
                    synchronized (msg) {}
                    try {
                        msg.target.handleMessage(msg.type, msg.payload);
                    } finally {
                        // The message is marked processed whether or not the handler throws.
                        msg.markProcessed(true);
                    }
                } catch (PlaybackException e) {
                    // A PlaybackException is logged and reported rather than rethrown.
                    MiscUtils.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    LogUtils.report(e);
                }
                break;
            case 1: {
                BackgroundEvent bg = (BackgroundEvent) target;
                JsBridgeDispatcher dispatcher = bg.owner;
                // eventTime is passed to the logged event and elapsedTime to the session tracker.
                long current = bg.eventTime;
                long session = bg.elapsedTime;

                ((InternalPlayer) dispatcher.second).verifyThread();

                InternalPlayer player = (InternalPlayer) dispatcher.second;
                SessionTracker tracker = player.sessionTracker;
                AppServices services = (AppServices) player.services;
                AppLogger logger = services.logger;
                AppServices.checkLogger(logger);
                logger.debug.log("Application going to the background");
                AppState appState = services.state;
                AppServices.checkState(appState);
                appState.inBackground.set(true);
                Bundle out = new Bundle();
                EventFlags flags = services.config;
                // Pending session data is flushed and recorded only when the config flags report
                // disabled.
                if (!flags.isEnabled()) {
                    ((Sender) tracker.pending).flush();
                    tracker.record(session, false, false);
                }
                EventLogger eventLogger = services.eventLogger;
                AppServices.checkEventLogger(eventLogger);
                eventLogger.logEvent(current, out, "auto", "_ab");
                break;

            }
            case 2: {
                MainController main = (MainController) target;
                main.scheduler().verifyThread();
                main.listener = new Listener(main);
                EventRecorder recorder = new EventRecorder(main);
                recorder.register();
                main.recorder = recorder;

                // The owner must be non-null before it is attached to the component holder.
                ComponentHolder config = main.components();
                ConfigOwner owner = main.owner;
                Preconditions3.checkNotNull(owner);
                config.owner = owner;

                SyncComponent sync = new SyncComponent(main);
                sync.register();
                main.sync = sync;

                UploadComponent upl =  new UploadComponent(main);
                upl.register();
                main.uploadComponent = upl;

                ListenerComponent lstn = (ListenerComponent) new ListenerComponent(main, (byte) 1);
                lstn.register();
                main.listenerComponent = lstn;

                ServiceComponent svc = new ServiceComponent(main);
                svc.register();
                main.serviceComponent = svc;

                main.uploader = new Uploader(main);

                // A mismatch between started and expected components is reported, but startup
                // still marks itself initialized and goes on.
                if (main.startedCount != main.expectedCount) {
                    main.logger().errors.report(main.startedCount, main.expectedCount, "Not all upload components initialized");
                }

                main.initialized = true;

                main.scheduler().verifyThread();
                EventRecorder rec = main.recorder;
                MainController.checkInitialized(rec);

                rec.prepare();

                // First start time is written only while still zero, so the first run's time is
                // kept.
                if (main.sync.firstStartTime.get() == 0) {
                    LongSetting firstStart = main.sync.firstStartTime;
                    main.clock().getClass();
                    firstStart.set(System.currentTimeMillis());
                }

                main.start();
                break;
            }
            case 3: {
                Manager manager = (Manager) target;
                manager.sendEvent(manager.newEventInfo(), 1028, new MultiKindHandler((byte) 1));
                manager.listenerSet.flushEvents();
                break;
            }
            case 4:
                Context context = (Context) target;

                AtomicReference ref = SplitStorage.reference;

                try {
                    BroadcastRegistrar broadcastReceiver;
                    // The class lock lets concurrent runs create and share a single registrar
                    // instance; alwaysOn is then set under the instance's own lock.
                    synchronized (BroadcastRegistrar.class) {
                        broadcastReceiver = BroadcastRegistrar.instance;
                        if (broadcastReceiver == null) {
                            AtomicReference holder = Holder.reference;
                            broadcastReceiver = new BroadcastRegistrar(context);
                            BroadcastRegistrar.instance = broadcastReceiver;
                        }
                    }
                    synchronized (broadcastReceiver) {
                        broadcastReceiver.alwaysOn = true;
                        broadcastReceiver.updateRegistration();
                    }
                } catch (SecurityException e) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }
                break;
            case 5: {
                TimerOwner timer = (TimerOwner) target;
                // At an idle time of 300000 or more, the held service is flagged expired and the
                // idle time restarts from 0.
                if (timer.idleTime >= 300000L) {
                    ((ServiceHolder) timer.holder.value).expired = true;
                    timer.idleTime = 0L;
                }
                break;
            }
            case 6:
                try {
                    ((SplitStorage) target).storage.cleanup();
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                }
                break;
            case 7:
                countDown();
                break;
            case 8: {
                ((BroadcastRegistrar) target).refresh();
                break;
            }
            default:
                ((RefCounted) target).count--;
                break;
        }
    }
}
