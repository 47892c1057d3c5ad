/*
 * Builds one boolean flag at class load, from a tj0 factory over mda.a()'s Uri, with a default of
 * false.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final pda sideScreenFlag;

    static {
        Uri uri = mda.a();
        tj0 factory = new tj0(uri, true, true);
        sideScreenFlag = factory.d("measurement.service.refactor.package_side_screen", false);
    }
}
