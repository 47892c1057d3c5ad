/*
 * Singleton whose createHandler makes a new Handler on the given looper for every call and wraps
 * it in a HandlerWrapper, so the callback handles messages on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
