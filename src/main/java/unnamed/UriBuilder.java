/*
 * Declares a builder that takes a Uri, icon id and extras Bundle and produces a Bundleable.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface UriBuilder {
    Bundleable build();

    void setExtras(Bundle bundle);

    void setIconId(int i);

    void setUri(Uri uri);
}
