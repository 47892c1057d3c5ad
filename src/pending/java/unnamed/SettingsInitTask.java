/*
 * Two-argument suspend lambda whose variant picks the job. create makes a fresh copy with the same
 * context and variant, and invoke runs that copy's doInBackground with Unit as the resume value.
 * Variant 0 counts rows in the searches table. Any other variant starts the one-time
 * initialization of SettingManager, using feature flags to choose between background pools and the
 * calling thread.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.os.RemoteException;

public final class SettingsInitTask extends SuspendLambda implements Function2 {
    public final byte variant;
    public final Context context;

    public SettingsInitTask(Context context, Continuation continuation, byte b) {
        // The 2 passed to super is the lambda's arity, matching the two parameters of invoke.
        super(2, continuation);
        this.variant = b;
        this.context = context;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.variant;
        Context context = this.context;

        switch (b) {
            case 0:
                return new SettingsInitTask(context, continuation, (byte) 0);
            default:
                return new SettingsInitTask(context, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unitInstance = Unit.INSTANCE;
        ContentSource contentSource = (ContentSource) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Variant 0 hands back the row count from doInBackground; the other variant always
                // answers Unit, so its null return never reaches the caller.
                return ((SettingsInitTask) create(continuation, contentSource)).doInBackground(unitInstance);
            default:
                SettingsInitTask settingInitializerTask2 = (SettingsInitTask) create(continuation, contentSource);

                settingInitializerTask2.doInBackground(unitInstance);
                return unitInstance;
        }
    }

    @Override
    public final Object doInBackground(Object challengeId) {
        byte b = this.variant;
        Object businessSideObject = null;
        switch (b) {
            case 0:
                ResultUtil.throwOnFailure(challengeId);
                SearchManager instance2 = (SearchManager) SearchManager.instanceHolder.getInstance(this.context);
                instance2.getClass();

                int numberOfPossibleBusinessClosed;
                // try-with-resources closes the statement. Any Exception while compiling or
                // querying yields -1, so -1 stands for a failed count; the long result is narrowed
                // to int.
                try (SQLiteStatement statement = instance2.searchDatabase.compileStatement("SELECT COUNT(_id) FROM searches")) {
                    numberOfPossibleBusinessClosed = (int) statement.simpleQueryForLong();
                } catch (Exception e) {
                    numberOfPossibleBusinessClosed = -1;
                }
                businessSideObject = Integer.valueOf(numberOfPossibleBusinessClosed);

                return businessSideObject;
            default:
                ResultUtil.throwOnFailure(challengeId);
                Context applicationContext = this.context.getApplicationContext();
                AdapterLogger initializerListener = new AdapterLogger();
                SettingManager loadStatuses = SettingManager.getInstance();
                Object customerNotFoundDeprecatedObject = loadStatuses.lock;
                String initFailedMessage = "MobileAdsSettingManager initialization failed";
                // Only the first caller gets past this lock. A call during initialization just
                // queues its listener, a call after initialization logs the adapter statuses, and
                // the first call sets initializing and queues its own listener.
                synchronized (customerNotFoundDeprecatedObject) {
                    if (loadStatuses.initializing) {
                        loadStatuses.listeners.add(initializerListener);
                        return Unit.INSTANCE;
                    }
                    if (loadStatuses.initialized) {
                        AdapterLogger.logAdapterStatuses(loadStatuses.getInitializationStatus());
                        return Unit.INSTANCE;
                    }
                    loadStatuses.initializing = true;
                    loadStatuses.listeners.add(initializerListener);
                }

                // A null application context is reported and null is returned, without reaching
                // the loading steps below.
                if (applicationContext == null) {
                    ErrorReporter.report("Context cannot be null.");
                    return null;
                }

                synchronized (loadStatuses.initLock) {
                    try {
                        loadStatuses.loadSettings(applicationContext);
                        loadStatuses.service.setCompletionCallback(new CompletionCallback(loadStatuses, (byte) 1));
                        loadStatuses.service.setListener(new InitCallbackStub());
                    } catch (RemoteException e2) {
                        ClassIdMapper.logError(initFailedMessage, e2);
                    }

                    Flags2.initFlags(applicationContext);

                    // Thread choice: flagA with backgroundInitFlag runs a BackgroundInitTask on
                    // the primary pool. Otherwise, flagB with backgroundInitFlag runs a
                    // TaskDispatcher2 on the secondary pool. Every other case calls initialize on
                    // this thread while initLock is still held.
                    if (((Boolean) BooleanFlags.flagA.get()).booleanValue() && ((Boolean) ConfigStore.configs.values.get(Flags2.backgroundInitFlag)).booleanValue()) {
                        ClassIdMapper.logInfo("Initializing on bg thread");
                        BackgroundInitTask backgroundInitializerTask = new BackgroundInitTask(loadStatuses, applicationContext, (byte) 12);
                        ThreadPools.primary.execute(backgroundInitializerTask);

                    } else if (((Boolean) BooleanFlags.flagB.get()).booleanValue()) {

                        if (((Boolean) ConfigStore.configs.values.get(Flags2.backgroundInitFlag)).booleanValue()) {
                            TaskDispatcher2 taskDispatcher2 = new TaskDispatcher2(loadStatuses, applicationContext, (byte) 13);
                            ThreadPools.secondary.execute(taskDispatcher2);
                        } else {
                            ClassIdMapper.logInfo("Initializing on calling thread");

                            loadStatuses.initialize(applicationContext);
                        }

                    } else {

                        ClassIdMapper.logInfo("Initializing on calling thread");

                        loadStatuses.initialize(applicationContext);
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
