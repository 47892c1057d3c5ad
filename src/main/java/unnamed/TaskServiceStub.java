/*
 * Binder-side implementation of a long-running task service, tracking one task in currentTask. A
 * task counts as active only while its state is Running or AwaitingTermination; startTask refuses
 * a new task in that case. Otherwise startTask starts the owning Android service, stamps the task,
 * publishes it, broadcasts it and hands it to the service's executor. onTransact decodes incoming
 * Binder calls by code, dispatches them to these methods and writes the results into the reply
 * parcel. Callback registration is delegated to the service's callbacks collection.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.miberen.mapapp.lrt.ILongRunningTaskService;
import com.miberen.mapapp.lrt.LongRunningTaskService;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class TaskServiceStub extends ILongRunningTaskService.Stub {
	/**
	 * Task most recently accepted by startTask; the methods below treat it as active only in state
	 * Running or AwaitingTermination, not merely when non-null.
	 */
	public LongRunningTask currentTask;
	public final LongRunningTaskService service;

	public TaskServiceStub(LongRunningTaskService longRunningTaskService) {
		this.service = longRunningTaskService;
		// Registers this object under the interface descriptor, so queryLocalInterface in the same
		// process returns it directly instead of a proxy.
		attachInterface(this, "com.miberen.mapapp.lrt.ILongRunningTaskService");
	}

	@Override
	public final boolean isRunning(String taskId) {
		// getClass() acts as a null check: a null id throws NullPointerException here.
		taskId.getClass();
		LongRunningTask longRunningTask = this.currentTask;
		// Only the current task's id is matched; the id of any other task gives false.
		if (longRunningTask == null || !taskId.equals(longRunningTask.id)) {
			return false;
		}
		LongRunningTask currentTask = this.currentTask;
		if (currentTask == null) {
			return false;
		}
		TaskState taskState = currentTask.state;
		return taskState == TaskState.Running || taskState == TaskState.AwaitingTermination;
	}

	@Override
	public final int startTask(LongRunningTask longRunningTask) {
		longRunningTask.getClass();
		LongRunningTask currentTask = this.currentTask;
		TaskState taskState = TaskState.Running;
		if (currentTask != null) {
			TaskState currentState = currentTask.state;
			// While a task is active, -2 is returned and the incoming task is left untouched.
			if (currentState == taskState || currentState == TaskState.AwaitingTermination) {
				return -2;
			}
		}
		LongRunningTaskService longRunningTaskService = this.service;
		// Starting the service makes it a started service, so its lifetime does not rest on bound
		// clients alone.
		longRunningTaskService.startService(new Intent(longRunningTaskService.getApplicationContext(), LongRunningTaskService.class));
		try {
			// Start time, service and currentTask are set before the state becomes Running and
			// before the broadcast, so listeners and the executor see a fully prepared task.
			longRunningTask.startTime = System.currentTimeMillis();
			longRunningTask.service = longRunningTaskService;
			this.currentTask = longRunningTask;
			longRunningTask.state = taskState;
			longRunningTaskService.broadcastTask(longRunningTask);
			Executor executor = longRunningTaskService.execService;
			if (executor != null) {
				executor.execute(longRunningTask);
				return 1;
			}
			Intrinsics.throwUninitializedPropertyAccessException("execService");
			throw null;
		} catch (Exception e) {
			return 1;
		}
	}

	@Override
	public final boolean isIdle() {
		LongRunningTask longRunningTask = this.currentTask;
		// Idle is the exact negation of the active test used elsewhere: no task, or a task in
		// neither Running nor AwaitingTermination.
		return (longRunningTask == null || (longRunningTask != null ? longRunningTask.state : null) != TaskState.AwaitingTermination) && ((longRunningTask != null ? longRunningTask.state : null) != TaskState.Running);
	}

	@Override
	public final boolean cancelTask(String taskId) {
		taskId.getClass();
		LongRunningTask longRunningTask = this.currentTask;
		// Intrinsics.areEqual tolerates null, so a task with a null id simply does not match.
		if (longRunningTask == null || !Intrinsics.areEqual(longRunningTask.id, taskId)) {
			return false;
		}
		LongRunningTask currentTask = this.currentTask;
		if (currentTask != null) {
			// currentTask and its state are not changed here, so true means the cancel request
			// reached the task, not that the task has stopped.
			currentTask.cancel();
		}
		return true;
	}

	@Override
	public final void unregisterCallback(TaskCallback2 taskCallback) {
		taskCallback.getClass();
		this.service.callbacks.unregister(taskCallback);
	}

	@Override
	public final LongRunningTask getCurrentTask() {
		LongRunningTask longRunningTask = this.currentTask;
		if (longRunningTask == null) {
			return null;
		}
		TaskState taskState = longRunningTask.state;
		// A task that is no longer active yields null even though currentTask still refers to it.
		if (taskState == TaskState.Running || taskState == TaskState.AwaitingTermination) {
			return longRunningTask;
		}
		return null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		// Calls coded 1 to 16777215 must carry this interface's descriptor token; enforceInterface
		// throws on a mismatch.
		if (i >= 1 && i <= 16777215) {
			parcel.enforceInterface("com.miberen.mapapp.lrt.ILongRunningTaskService");
		}
		// This code asks only for the descriptor, which is answered with the string alone and no
		// exception header.
		if (i == 1598968902) {
			parcel2.writeString("com.miberen.mapapp.lrt.ILongRunningTaskService");
			return true;
		}
		TaskCallback2 callback2 = null;
		// Codes 2 to 7 map to cancelTask, getCurrentTask, isRunning, isIdle, registerCallback and
		// unregisterCallback; writeNoException comes before each result so the caller reads the
		// status first.
		switch (i) {
			case 1:
				if (parcel.readInt() == 0) {
					startTask(null);
					throw null;
				}
				throw null;
			case 2:
				String readString = parcel.readString();
				int cancelTask = cancelTask(readString) ? 1 : 0;
				parcel2.writeNoException();
				parcel2.writeInt(cancelTask);
				return true;
			case 3:
				LongRunningTask currentTask = getCurrentTask();
				parcel2.writeNoException();
				// Only a presence flag goes into the reply, 1 for an active task and 0 otherwise;
				// the task itself is not written.
				if (currentTask != null) {
					parcel2.writeInt(1);
					return true;
				}
				parcel2.writeInt(0);
				return true;
			case 4:
				String readString2 = parcel.readString();
				boolean isRunning = isRunning(readString2);
				parcel2.writeNoException();
				parcel2.writeInt(isRunning ? 1 : 0);
				return true;
			case 5:
				boolean isIdle = isIdle();
				parcel2.writeNoException();
				parcel2.writeInt(isIdle ? 1 : 0);
				return true;
			case 6:
				IBinder readStrongBinder = parcel.readStrongBinder();
				// A null binder leaves callback2 null. A binder whose local interface is already a
				// TaskCallback2 is used as is; any other is wrapped in a new CallbackProxy holding
				// the remote binder.
				if (readStrongBinder != null) {
					IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback");
					if (queryLocalInterface == null || !(queryLocalInterface instanceof TaskCallback2)) {
						CallbackProxy callbackProxy2 = new CallbackProxy();
						callbackProxy2.remote = readStrongBinder;
						callback2 = callbackProxy2;
					} else {
						callback2 = (TaskCallback2) queryLocalInterface;
					}
				}
				// registerCallback null-checks its argument, so a null binder ends in
				// NullPointerException here.
				registerCallback(callback2);
				parcel2.writeNoException();
				return true;
			case 7:
				IBinder readStrongBinder2 = parcel.readStrongBinder();
				// The binder is resolved the same way as for registration before removal.
				if (readStrongBinder2 != null) {
					IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface("com.miberen.mapapp.lrt.ILongRunningTaskServiceCallback");
					if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof TaskCallback2)) {
						CallbackProxy callbackProxy3 = new CallbackProxy();
						callbackProxy3.remote = readStrongBinder2;
						callback2 = callbackProxy3;
					} else {
						callback2 = (TaskCallback2) queryLocalInterface2;
					}
				}
				unregisterCallback(callback2);
				parcel2.writeNoException();
				return true;
			default:
				// Codes not handled above go to the Binder base class.
				return super.onTransact(i, parcel, parcel2, i2);
		}
	}

	@Override
	public final void registerCallback(TaskCallback2 taskCallback) {
		taskCallback.getClass();
		this.service.callbacks.register(taskCallback);
	}
}
