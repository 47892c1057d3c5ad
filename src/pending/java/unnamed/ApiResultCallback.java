/*
 * Completes a task sink from a remote call. run executes doExecute against the client state and
 * sends each failure into the sink. Remote exceptions become a status-based exception. doExecute
 * sets a false result when removing the null key from the listeners returns null.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiResultCallback extends ApiCall {

	public final TaskSink taskCompleter;

	public ApiResultCallback(TaskSink taskCompletionSource) {
		super(4);
		this.taskCompleter = taskCompletionSource;
	}

	@Override
	public final void onStatus(Status status) {
		StatusException exception = new StatusException(status);
		taskCompleter.setFailure(exception);
	}

	@Override
	public final void onError(RuntimeException error) {
		taskCompleter.setFailure(error);
	}

	@Override
	public final void run(ClientState state) throws DeadObjectException {
		try {
			// lets the checked remote exceptions below be caught
			if (false) {
				throw (DeadObjectException) null;
			}
			doExecute(state);
		} catch (DeadObjectException e) {
			this.onStatus(ApiCall.toStatus(e));
			throw e;
		} catch (RemoteException e) {
			this.onStatus(ApiCall.toStatus(e));
		} catch (RuntimeException e) {
			this.taskCompleter.setFailure(e);
		}

	}

	public final void doExecute(ClientState state) {
		if (state.listeners.remove(null) == null) {
			taskCompleter.setResult(Boolean.FALSE);
			return;
		}
		Checks.fail();
	}
}
