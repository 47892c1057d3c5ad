/*
 * Forwards rewarded-ad calls across a Binder to a remote IRewardedAd implementation. Each call
 * starts from a parcel that already holds the interface token, writes its arguments in a fixed
 * order and transacts with a fixed code. Void calls go through transactVoid, while
 * getVideoController reads a reply. Codes and argument order must match the remote side, or a call
 * reaches the wrong handler.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdProxy extends BinderProxyBase implements RewardedAdInterface {
    public RewardedAdProxy(IBinder iBinder) {
        // The descriptor is written as the interface token and must equal the one the remote stub
        // checks.
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd", (byte) 3);
    }

    @Override
    public final void loadAd(AdRequest2 adRequest2, ViewCallback viewCallback) {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, adRequest2);
        ParcelUtils.writeCallback(obtainAndWriteInterfaceToken, viewCallback);
        transactVoid(obtainAndWriteInterfaceToken, 1);
    }

    @Override
    public final void setOnAdMetadataChangedListener(AdMetadataListener adMetadataListener) {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.writeCallback(obtainAndWriteInterfaceToken, adMetadataListener);
        transactVoid(obtainAndWriteInterfaceToken, 5);
    }

    @Override
    public final void setFullScreenContentCallback(FullScreenCallback fullScreenCallback) {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.writeCallback(obtainAndWriteInterfaceToken, fullScreenCallback);
        transactVoid(obtainAndWriteInterfaceToken, 2);
    }

    @Override
    public final void show(AdRequest2 adRequest2, ViewCallback viewCallback) {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, adRequest2);
        ParcelUtils.writeCallback(obtainAndWriteInterfaceToken, viewCallback);
        transactVoid(obtainAndWriteInterfaceToken, 14);
    }

    @Override
    public final VideoControllerInterface getVideoController() {
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        Parcel obtainForWrite = transactForResult(obtainAndWriteInterfaceToken, 12);
        // Code 12 returns a reply whose strong binder is wrapped as a video controller interface.
        VideoControllerInterface videoController = AdResponseInfo.asInterface(obtainForWrite.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        obtainForWrite.recycle();
        return videoController;
    }
}
