/*
 * Wraps a Status in an ApiException subclass, so the status travels with the thrown exception.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends ApiException {

    public ApiStatusException(final Status status) {
        super(status);
    }
}
