/*
 * A checked exception whose constructor stores the detail message and then rejects it if it is
 * empty.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class InvalidDetailException extends Exception {
    public InvalidDetailException(String detailMessage) {
        super(detailMessage);
        Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty");
    }
}
