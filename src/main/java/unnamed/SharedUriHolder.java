package unnamed;

import android.net.Uri;

/** The content uri of the photo last shared from app files. */
public final class SharedUriHolder {
    public static Uri sharedPhotoUri;

    private SharedUriHolder() {
    }
}
