/*
 * Binder stub that handles a single listener transaction. It reads a Bundle from the parcel, wraps
 * its status code and session token in an OverlayDisplayState for the callback, and on one status
 * code posts a task to the service's binding.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class OverlayListenerStub extends AidlStub {

    public final OverlayCallback callback;
    public final OverlayService overlayService;

    public OverlayListenerStub(OverlayService overlayService, OverlayCallback callback) {
        super("com.google.android.play.core.lmd.protocol.ILmdOverlayServiceListener");
        this.overlayService = overlayService;
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled. Returning false reports any other code as unhandled.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) i68.a(data, Bundle.CREATOR);
        i68.b(data);

        // A missing statusCode falls back to 8150. A missing sessionToken comes back as null.
        int statusCode = bundle.getInt("statusCode", 8150);
        String sessionToken = bundle.getString("sessionToken");

        OverlayDisplayState displayState = new OverlayDisplayState(statusCode, sessionToken);
        // The callback receives the result before any unbind task is posted.
        this.callback.setResult(displayState);

        // Status 8157 also posts a BindingTask, logged as an unbind. When the service has no
        // binding, nothing is posted.
        if (statusCode == 8157) {
            ServiceBinding binding = this.overlayService.binding;
            if (binding != null) {
                OverlayService.logger.d("unbind LMD display overlay service");
                binding.post(new BindingTask(binding, (byte) 25));
            }
        }

        return true;
    }
}
