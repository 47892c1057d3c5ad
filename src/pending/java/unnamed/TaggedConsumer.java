/*
 * Consumer whose kind byte selects what accept does. The two-argument accept sends an app-set
 * request over a Binder transaction for every kind, and the one-argument accept issues transaction
 * 23 for kind 0. isWellFormedUtf8 validates a byte range as UTF-8 using signed byte thresholds.
 */
package unnamed;

import android.os.Parcel;

public final class TaggedConsumer implements ClientCall, ValueConsumer {

    public final byte kind;

    public TaggedConsumer(byte selector) {
        kind = selector;
    }

    public TaggedConsumer(Object owner, byte selector) {
        kind = selector;
    }

    /**
     * Bytes are signed, so the thresholds read as follows: 0 and up is ASCII, -62 to -33 starts
     * two bytes, -32 to -17 starts three, and -16 and up starts four. Continuation bytes are -65
     * or less. For example, -61 followed by -87 is a valid two-byte character. A three- or
     * four-byte sequence cut off at the end is judged by Utf8Helper.partialState.
     */
    public static boolean isWellFormedUtf8(byte[] bytes, int position, int end) {
        while (position < end) {
            byte b = bytes[position];
            if (b >= 0) {
                position++;
            } else if (b < -32) {
                if (position + 1 >= end) {
                    return false;
                }
                // 2-byte character.
                if (b >= -62) {
                    byte b2 = bytes[position + 1];
                    if (b2 > -65) {
                        return false;
                    }

                    position += 2;
                } else {
                    return false;
                }
            } else if (b < -16) {
                if (position + 2 >= end) {
                    return Utf8Helper.partialState(bytes, position + 1, end) == 0;
                }
                // 3-byte character
                int b2 = bytes[position + 1];
                if (b2 > -65
                        || (b == -32 && b2 < -96) // Overlong encoding
                        || (b == -19 && b2 >= -96) // Surrogate
                        || bytes[position + 2] > -65) { // Third byte
                    return false;
                }
                position += 3;
            } else if (position + 3 >= end) {
                return Utf8Helper.partialState(bytes, position + 1, end) == 0;
            } else {
                // 4-byte character
                int b2 = bytes[position + 1];
                // The shifted sum is zero only for an allowed lead and second byte. Lead -16 with
                // second -112 gives 0 and is accepted, while second -113 gives -1 and is rejected
                // as overlong.
                if (b2 > -65
                        || ((b << 28) + (b2 + 112)) >> 30 != 0 // Overlong or out of range
                        || bytes[position + 2] > -65 // Third byte
                        || bytes[position + 3] > -65) { // Fourth byte
                    return false;
                }
                position += 4;
            }
        }
        return true;
    }

    @Override
    public final void accept(Object value, Object data) {
        switch (kind) {
            default: {
                try {
                    BaseClient client = (AppSetClient) value;
                    TaskSource callback = (TaskSource) data;
                    AppSetServiceProxy service = (AppSetServiceProxy) client.getServiceInterface();
                    AppSetCallbackStub callbacks = new AppSetCallbackStub(callback);
                    Parcel data2 = Parcel.obtain();
                    data2.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int i = ParcelConstants.value;
                    data2.writeInt(1);
                    ParcelHeaderWriter.finishObjectHeader(data2, ParcelHeaderWriter.beginObjectHeader(data2, 20293));
                    data2.writeStrongBinder(callbacks);
                    Parcel obtain = Parcel.obtain();
                    // Both parcels are recycled in finally even when transact or readException
                    // throws; any throwable is then rethrown through rethrowUnchecked.
                    try {
                        service.remote.transact(1, data2, obtain, 0);
                        obtain.readException();
                    } finally {
                        data2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                ServiceBinderProxy proxy = (ServiceBinderProxy) value;
                proxy.transact(proxy.obtainParcel(), 23, new MultiKindHandler((byte) 4));
                return;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            default:
                // All other kinds only cast value to ListenerTarget, so a value of another type
                // throws ClassCastException.
                final ListenerTarget target = (ListenerTarget) value;
                return;
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so thrown propagates unchanged; the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
