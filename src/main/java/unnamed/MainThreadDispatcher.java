/*
 * Keeps one shared instance, MAIN_THREAD, built from a kind-14 EmptyMarker and the main looper;
 * the constructor stores only the marker.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher MAIN_THREAD;
    
    static {
        MAIN_THREAD = new MainThreadDispatcher(new EmptyMarker((byte) 14), Looper.getMainLooper());
    }
    
    public final EmptyMarker dispatcher;
    
    public MainThreadDispatcher(final EmptyMarker emptyMarkerFactory, final Looper looper) {
        this.dispatcher = emptyMarkerFactory;
    }
}
