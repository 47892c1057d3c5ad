/*
 * Runs one attempt of an upload job. It first dispatches a queue retrieval task, then checks the
 * active network and either processes the job at once or dispatches a DelayedTask that carries the
 * same attempt number. onDone runs once at the end whatever happens, including when an exception
 * escapes.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkRetryTask implements Runnable {
    
    public final SplitState dispatcher;
    
    public final UploadJob job;
    
    public final int attempt;
    
    public final Runnable onDone;

    public NetworkRetryTask( SplitState splitState, UploadJob uploadJob, int i, Runnable runnable ) {
        this.dispatcher = splitState;
        this.job = uploadJob;
        this.attempt = i;
        this.onDone = runnable;
    }

    @Override 
    public final void run() {
        SplitState delegatingProcessor = dispatcher;
        Dispatcher executor = (Dispatcher) delegatingProcessor.executor;
        // A RejectedException from either dispatch or from process sends the job to the fallback's
        // scheduleUpload with the attempt raised by one (2 becomes 3) and false.
        try {
            try {
                executor.dispatch( new QueueRetrievalTask( (Dispatcher) delegatingProcessor.queue, (byte) 1 ) );
                // "connectivity" is the connectivity service name; null network info means there
                // is no active network.
                NetworkInfo activeNetworkInfo = ( (ConnectivityManager) ( (Context) delegatingProcessor.context ).getSystemService( "connectivity" ) ).getActiveNetworkInfo();
                if( activeNetworkInfo != null && activeNetworkInfo.isConnected() ) {
                    delegatingProcessor.process( job, attempt );
                } else {
                    // no connection yet: hand the job back to wait for one
                    executor.dispatch( new DelayedTask( delegatingProcessor, job, attempt ) );
                }
            } catch( RejectedException e ) {
                ( (StatefulHolder) delegatingProcessor.fallback ).scheduleUpload( job, attempt + 1, false );
            }
        } finally {
            // Runs in a finally block, so the caller is told the attempt ended even when an
            // exception other than RejectedException escapes.
            onDone.run();
        }
    }
}
