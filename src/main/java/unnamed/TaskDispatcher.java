package unnamed;

import android.os.Handler;

// TEMPORARY partial copy of src/pending/java/unnamed/TaskDispatcher.java: only kind 14 as the
// track animation controller creates it (the step handler of its animation), kind 15 (the
// message list's refresh) and kinds 5 and 6 (the MBTiles conversion's upload and server progress), until the whole
// file comes in; the pending file's case 14 (SourceAdapter) is another lambda under that number.

/**
 * Lazy value initializer that builds the value kind stands for, for the target.
 */
public final class TaskDispatcher implements Callback, kotlin.jvm.functions.Function0 {
    public final Object target;
    public final byte kind;

    public TaskDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return provide();
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 15: {
                com.miberen.mapapp.messages.MessageListActivity activity = (com.miberen.mapapp.messages.MessageListActivity) this.target;
                MessageListViewModel viewModel = activity.getViewModel();
                ActivityCallback callback = new ActivityCallback(activity, (byte) 16);
                android.content.Context applicationContext = viewModel.getApplication().getApplicationContext();
                kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), null,
                        new SuspendBlock(viewModel, applicationContext, callback, (byte) 6), 2);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Handler handler = new DispatchHandler2((TrackAnimationController) this.target);
                return handler;
            }
            case 5: {
                UploadProgress source = (UploadProgress) this.target;
                return source.progress;
            }
            case 6: {
                DownloadProgress holder = (DownloadProgress) this.target;
                return holder.percent / 100.0F;
            }
            default:
                return null;
        }
    }
}
