package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.miberen.northamerica.free.R;

/**
 * App-wide helpers. Members come over from src/pending/java/unnamed/ModifierUtils.java as their
 * callers come into the build.
 */
public abstract class ModifierUtils {

    /**
     * Get the version code of the current package.
     *
     * @param ctx the context.
     * @return the version code - or -1 if version code is not available.
     */
    public static int getVersionCode(Context ctx) {
        // Stays -1 when the package is not found.
        int code = -1;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            code = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return code;
    }

    /**
     * Get the version name of the current package.
     *
     * @param ctx the context.
     * @return the version name.
     */
    @NonNull
    public static String getVersionName(Context ctx) {
        String v = null;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            v = pInfo.versionName;
            // A package without a versionName also falls back to the unknown string, so the result
            // is never null.
            if (v == null) {
                v = ctx.getString(R.string.unknown);
            }
        } catch (PackageManager.NameNotFoundException e) {
            v = ctx.getString(R.string.unknown);
        }
        return v;
    }
}
