/*
 * Forwards a received result code to a ResultDispatcher by posting a dispatch task on a shared
 * executor, but only when a config flag is on and the dispatcher has a callback; the Bundle is not
 * passed on.
 */
package unnamed;

import android.os.Bundle;

public final class ResultCallbackAdapter extends ResultReceiver2 {
    public final ResultDispatcher receiver;

    public ResultCallbackAdapter(ResultDispatcher receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onResultReceived(int result, Bundle bundle) {
        ExperimentFlag flag = Flags2.resultCallbackEnabled;
        ConfigHolder config = ConfigStore.instance;
        Boolean enabled = (Boolean)config.flags.get(flag);
        // Unboxing throws NullPointerException if the flag has no entry in the config map.
        if (enabled) {
            ResultDispatcher dispatcher = this.receiver;
            if (dispatcher.callback != null) {
                Executors2.executor.execute(new DispatchTask2(dispatcher, result, (byte)5));
            }
        }

    }
}
