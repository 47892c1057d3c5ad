/*
 * Binder-backed interface (it extends IInterface) that declares operations on a RemoteHandle, plus
 * connect and disconnect callbacks.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteStatusListener extends IInterface {

    void sendWithListener(RemoteHandle handle, CallbackListener listener);

    void post(RemoteHandle handle);

    void postWithCode(RemoteHandle handle, int code);

    void register(RemoteHandle handle);

    void unregister(RemoteHandle handle);

    void onConnected();

    void onDisconnected();

    void request(RemoteHandle handle);

    void cancel(RemoteHandle handle);

    void update(RemoteHandle handle);

    void release(RemoteHandle handle);
}
