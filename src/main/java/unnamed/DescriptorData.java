/*
 * Wraps one AssetFileDescriptor as a ModifierUtils subtype, held in a final field set once at
 * construction.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;

public final class DescriptorData extends ModifierUtils {
    public final AssetFileDescriptor descriptor;

    public DescriptorData(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
