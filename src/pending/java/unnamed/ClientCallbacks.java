/*
 * Connection callback task that reports its outcome to the client's connection listener. Success
 * is reported as ConnectionStatus.SUCCESS and returns true. Failure passes the given status on
 * unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class ClientCallbacks extends ConnectionCallbackTask {
   public final ServiceClient client;

   public ClientCallbacks(ServiceClient client, int statusCode, Bundle bundle) {
      super(client, statusCode, bundle);
      this.client = client;
   }

   @Override
   public final boolean handleSuccess() {
      // Returning true tells the caller that success was handled here.
      this.client.connectionListener.onConnectionReported(ConnectionStatus.SUCCESS);
      return true;
   }

   @Override
   public final void handleFailure(ConnectionStatus result) {
      this.client.connectionListener.onConnectionReported(result);
      System.currentTimeMillis();
   }
}
