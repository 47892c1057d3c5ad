/*
 * Binder stub that turns incoming transactions for the interface descriptor given to the base
 * class into calls on abstract listener methods. Each code from 1 to 11 reads a strong binder
 * wrapped by StatusListener2.h1, plus an int or a parcelable for some codes. It then calls
 * AlgorithmParams.b(parcel) and dispatches. Code 12 only consumes a Bundle. Handled codes write a
 * no-exception reply and return true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class RewardedVideoAdListenerStub extends AidlStub implements ResultCallback6 {
    public RewardedVideoAdListenerStub() {
        super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    @Override
    public final boolean dispatchTransaction(int id, Parcel parcel, Parcel dest) {
        switch (id) {
            case 1: {
                // Values are read in the order the caller wrote them, and skipping or reordering a
                // read shifts every later value.
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusC(remoteObject);
                break;
            }
            case 2: {
                StatusListener2.h1(parcel.readStrongBinder());
                // The binder and the int are read only to advance the parcel, because
                // onDisconnected takes no arguments.
                parcel.readInt();
                AlgorithmParams.b(parcel);
                onDisconnected();
                break;
            }
            case 3: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusE(remoteObject);
                break;
            }
            case 4: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusA(remoteObject);
                break;
            }
            case 5: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusF(remoteObject);
                break;
            }
            case 6: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusG(remoteObject);
                break;
            }
            case 7: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                // The parcelable follows the binder and is built through CallbackListener.CREATOR.
                CallbackListener callbackListener = (CallbackListener) AlgorithmParams.a(parcel, CallbackListener.CREATOR);
                AlgorithmParams.b(parcel);
                onResultWithCallback(remoteObject, callbackListener);
                break;
            }
            case 8: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusH(remoteObject);
                break;
            }
            case 9: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                // The int after the binder is passed to onStatusB together with it.
                int readInt = parcel.readInt();
                AlgorithmParams.b(parcel);
                onStatusB(remoteObject, readInt);
                break;
            }
            case 10: {
                // The binder is read and discarded, because onConnected takes no arguments.
                StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onConnected();
                break;
            }
            case 11: {
                RemoteObject remoteObject = StatusListener2.h1(parcel.readStrongBinder());
                AlgorithmParams.b(parcel);
                onStatusD(remoteObject);
                break;
            }
            case 12: {
                // Code 12 consumes a Bundle and calls no method, yet still replies with no
                // exception.
                AlgorithmParams.a(parcel, Bundle.CREATOR);
                AlgorithmParams.b(parcel);
                break;
            }
            default:
                // Unknown codes return false and write nothing to dest.
                return false;
        }
        // Marks the reply as carrying no exception, so the remote caller sees success.
        dest.writeNoException();
        return true;
    }
}
