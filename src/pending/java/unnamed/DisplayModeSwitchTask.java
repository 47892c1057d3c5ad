/*
 * Runnable that asks a remote overlay service to switch the display mode for a calling package. It
 * packs the caller package and mode into a Bundle and hands that Bundle to the owner's primary and
 * secondary callbacks. It then sends the Bundle with a SwitchResultCallback binder to the remote
 * proxy as transaction 3. A RemoteException is logged, not propagated.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class DisplayModeSwitchTask implements Runnable {
    public final CompletionCallback completion;
    public final DisplayModeCallbacks callbacks;
    public final DisplayModeOwner owner;
    public final byte displayMode;

    public DisplayModeSwitchTask(DisplayModeOwner owner, DisplayModeCallbacks callbacks, int displayMode, CompletionCallback completion) {
        this.owner = owner;
        this.callbacks = callbacks;
        // Stored as a byte, so the mode must fit in -128..127; e.g. 200 is sent as -56.
        this.displayMode = (byte) displayMode;
        this.completion = completion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DisplayModeCallbacks displayModeCallbacks = this.callbacks;
        byte mode = this.displayMode;
        CompletionCallback completionCallback = this.completion;
        DisplayModeOwner displayModeOwner = this.owner;
        String callerPackage = displayModeOwner.callerPackage;
        try {
            JSONObjectWithDefault presenter = displayModeOwner.presenter;
            // A missing presenter throws, and only RemoteException is caught, so the exception
            // escapes run.
            if (presenter == null) {
                throw new NullPointerException();
            }
            RemoteServiceInterface remoteServiceInterface = (RemoteServiceInterface) presenter.listener;
            if (remoteServiceInterface == null) {
                // With no remote interface nothing is sent, and the completion callback is neither
                // wrapped nor invoked here.
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("callerPackage", callerPackage);
            bundle.putInt("displayMode", mode);
            DisplayModeOwner.dispatch(displayModeCallbacks.primary, new BundleCallback(bundle, (byte) 0));
            DisplayModeOwner.dispatch(displayModeCallbacks.secondary, new BundleCallback(bundle, (byte) 5));
            SwitchResultCallback switchResultCallback = new SwitchResultCallback(displayModeOwner, completionCallback);
            RemoteServiceProxy3 remoteServiceProxy3 = (OverlayServiceProxy) remoteServiceInterface;
            Parcel parcel = remoteServiceProxy3.obtainParcel();
            ParcelUtils.writeParcelable(parcel, bundle);
            ParcelUtils.writeBinder(parcel, switchResultCallback);
            // The parcel carries the Bundle first, then the callback binder, under transaction
            // code 3.
            remoteServiceProxy3.transact(parcel, 3);
        } catch (RemoteException e) {
            DisplayModeOwner.logger.error(e, "switchDisplayMode overlay display to %d from: %s", (int) mode, callerPackage);
        }
    }
}
