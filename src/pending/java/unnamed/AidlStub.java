/*
 * Receives Binder transactions for one interface descriptor, reads each code's arguments from the
 * request Parcel, and replies with no exception. onTransact checks the descriptor for codes up to
 * 16777215 and then hands them to dispatchTransaction. Larger codes go to Binder.onTransact first
 * and reach dispatchTransaction only if it declines them. The descriptor comes from the subclass
 * through the constructor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {
    
    public AidlStub( String str ) {
        // attachInterface ties this object to the descriptor, so a caller in the same process gets
        // this object back from queryLocalInterface.
        attachInterface( this, str );
    }

    public boolean dispatchTransaction( int i, Parcel parcel, Parcel parcel2 ) throws RemoteException {
        // Codes 2 and 4 to 8 read their arguments, code 3 reads nothing, and any other code
        // returns false.
        if( i == 2 ) {
            AdBinderHelper.handleBinder( parcel.readStrongBinder() );
            // The values read are not used, but they must be read in the order the sender wrote
            // them.
            parcel.readString();
            ParcelUtils.checkEnd( parcel );
        } else if( i != 3 ) {
            if( i == 4 ) {
                parcel.createIntArray();
                ParcelUtils.checkEnd( parcel );
            } else if( i == 5 ) {
                parcel.createByteArray();
                ParcelUtils.checkEnd( parcel );
            } else if( i == 6 ) {
                parcel.readInt();
                ParcelUtils.checkEnd( parcel );
            } else if( i == 7 ) {
                parcel.readInt();
                ParcelUtils.checkEnd( parcel );
            } else if( i != 8 ) {
                // Returning false tells the Binder framework that the code was not handled, and no
                // reply is written.
                return false;
            } else {
                AdBinderHelper.handleBinder( parcel.readStrongBinder() );
                parcel.readString();
                parcel.readString();
                ParcelUtils.checkEnd( parcel );
            }
        }
        // Only handled codes reach this point and get a reply with no exception.
        parcel2.writeNoException();
        return true;
    }

    @Override 
    public IBinder asBinder() {
        return this;
    }

    @Override 
    public boolean onTransact( int i, Parcel parcel, Parcel parcel2, int i2 ) throws RemoteException {
        if( i > 16777215 ) {
            if( super.onTransact( i, parcel, parcel2, i2 ) ) {
                return true;
            }
        } else {
            // enforceInterface throws a SecurityException when the request was written for a
            // different descriptor.
            parcel.enforceInterface( getInterfaceDescriptor() );
        }
        return dispatchTransaction( i, parcel, parcel2 );
    }
}
