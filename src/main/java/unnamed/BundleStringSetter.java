/*
 * Single-method callback that receives an Android Bundle together with a string.
 */
package unnamed;

import android.os.Bundle;

public interface BundleStringSetter {
    void accept(Bundle bundle, String str);
}
