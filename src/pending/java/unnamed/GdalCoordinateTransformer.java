/*
 * Transforms coordinates between projections by delegating to a ProjUtilGDAL built from the
 * context, then copies the first two result values into the caller's array. The static INSTANCE
 * holds a StylePrefs preset whose value is the default style supplier.
 */
package unnamed;

import android.content.Context;

import com.miberen.mapapp.ProjUtilGDAL;

public final class GdalCoordinateTransformer extends Provider2 {
    public static final StylePrefs INSTANCE;
    public final ProjUtilGDAL projUtil;

    static {
        DefaultStyleSupplier supplier = DefaultStyleSupplier.INSTANCE;
        StylePrefs prefs = new StylePrefs();
        prefs.value = supplier;
        INSTANCE = prefs;
    }

    public GdalCoordinateTransformer(Context context) {
        this.projUtil = new ProjUtilGDAL(context);
    }

    @Override
    public final void transform(String str, String str2, double d, double d2, double[] dArr) {
        // dArr must be non-null and must hold at least two slots.
        dArr.getClass();
        double[] transform = this.projUtil.transform(str, str2, d, d2);
        // A null result leaves dArr unchanged, so the caller keeps its previous contents.
        if (transform != null) {
            dArr[0] = transform[0];
            dArr[1] = transform[1];
        }
    }

    @Override
    public final void transformFromWgs84(String str, double d, double d2, double[] dArr) {
        str.getClass();
        // The source projection is fixed to Provider2.epsg(4326), the WGS 84 code.
        transform(str, Provider2.epsg(4326), d, d2, dArr);
    }
}
