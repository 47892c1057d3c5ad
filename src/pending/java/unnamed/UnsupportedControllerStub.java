/*
 * Controller whose every playback and query method fails by throwing RemoteException, so callers
 * must handle that exception on each call. Only the callback can be stored and read back. Both of
 * those accesses synchronize on one private lock object.
 */
package unnamed;

import android.os.RemoteException;

public final class UnsupportedControllerStub extends ControllerStubBase {
    /**
     * Read and written only while holding lock; the volatile modifier adds visibility for any
     * reader that skips the lock.
     */
    public volatile ControllerCallback callback;
    /**
     * Final so every thread always synchronizes on the same monitor.
     */
    public final Object lock = new Object();

    @Override
    public final void mute(boolean muted) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    /**
     * Returns whatever setCallback last stored, or null if it was never called.
     */
    @Override
    public final ControllerCallback getCallback() {
        ControllerCallback current;
        synchronized (this.lock) {
            current = this.callback;
        }
        return current;
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isClickToExpandEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setCallback(ControllerCallback newCallback) {
        synchronized (this.lock) {
            this.callback = newCallback;
        }
    }
}
