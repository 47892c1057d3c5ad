/*
 * Binder interface of thirteen remote calls that read or push values, events, attributes,
 * conditional records and bundles for a client. Every call may throw RemoteException, and all but
 * encodeEvent and sendValues take a ClientInfo as their last argument.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface RemoteService2 extends IInterface {
    String queryValue(ClientInfo info) throws RemoteException;

    void notifyClient(ClientInfo info) throws RemoteException;

    void logEvent(EventRecord event, ClientInfo info) throws RemoteException;

    void setAttribute(AttributeRecord attribute, ClientInfo info) throws RemoteException;

    void resetClient(ClientInfo info) throws RemoteException;

    void setConditional(ConditionalRecord conditional, ClientInfo info) throws RemoteException;

    void syncClient(ClientInfo info) throws RemoteException;

    List queryRecords(String str, String str2, ClientInfo info) throws RemoteException;

    /**
     * The only call that returns a byte array, given an event and a string.
     */
    byte[] encodeEvent(EventRecord event, String str) throws RemoteException;

    void sendValues(long j, String str, String str2, String str3) throws RemoteException;

    void applyBundle(Bundle bundle, ClientInfo info) throws RemoteException;

    void refreshClient(ClientInfo info) throws RemoteException;

    List queryAttributes(String str, String str2, boolean z, ClientInfo info) throws RemoteException;
}
