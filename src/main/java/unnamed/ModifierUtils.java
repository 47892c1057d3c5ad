package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;

/**
 * App-wide helpers. Members come over from src/pending/java/unnamed/ModifierUtils.java as their
 * callers come into the build.
 */
public abstract class ModifierUtils {
    /** Set while the map is started in recovery mode (after a crash at start). */
    public static boolean recoveryMode;


    /** Cached premium state: set once the billing manager has reported premium. */
    public static boolean premiumUnlocked;

    /** Set while a recursive delete of map files runs (FileDbTask). */
    public static boolean offlineMode;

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

    /**
     * Creates at most one directory level, and the returned File is not checked for existence.
     */
    public static File getCacheSubdir(@NonNull Context c, @NonNull String subdirName) {
        File cacheRoot = getCacheRoot(c);
        File dir = new File(cacheRoot, subdirName);
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    /**
     * Returns null when there is no source, no dirPrefix, or the source is opaque.
     */
    public static File getTileFile(@NonNull Context ctx, TiledMapLayer tileSrc) {
        String str;
        return tileSrc != null && (str = tileSrc.dirPrefix) != null && !tileSrc.isOpaque()
                ? getTileCacheFile(ctx, str) : null;
    }

    /**
     * Resolves path under "tilecache/" in the cache root; nothing is created here.
     */
    @NonNull
    public static File getTileCacheFile(@NonNull Context ctx, @NonNull String path) {
        return new File(new File(ModifierUtils.getCacheRoot(ctx), "tilecache/"), path);
    }

    /**
     * A positive licence check, cached for the process (it is only ever set to true).
     */
    public static boolean licensed;

    /**
     * A confirmed PRO status, cached for the process (it is only ever set to true).
     */
    public static boolean proVersionConfirmed;

    /**
     * The first resolved root is stored under "sdcard.cache.root" and reused afterwards. The cache
     * therefore stays in one place even if the external files directory changes later.
     */
    @NonNull
    public static File getCacheRoot(@NonNull Context context) {
        File c;
        SharedPreferences.Editor persister;
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String str = sp.getString("sdcard.cache.root", null);
        if (str == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; the top-level
            // external storage directory is used instead.
            c = context.getExternalFilesDir(null);
            if (c == null)
                c = Environment.getExternalStorageDirectory();
            persister = sp.edit();
            persister.putString("sdcard.cache.root", c.getAbsolutePath());
            persister.apply();
        } else {
            c = new File(str);
        }
        // mkdir creates only the last path level.
        if (!c.exists())
            c.mkdir();
        try {
            // A ".nomedia" file keeps media scanners from indexing cached images. Failing to
            // create it is ignored.
            File noMediaFile = new File(c, ".nomedia");
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
        }
        return c;
    }

    /**
     * Builds the store link for the current Distribution. Ordinals 0 and 2 honour web, while 1 and
     * 3 give one form regardless. Any other ordinal ends with null.
     */
    public static String getStoreUrl(@NonNull Context context, boolean web) {
        StringBuilder sb = new StringBuilder();
        int ordinal = Distribution.current.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (web) {
                        sb.append("https://appgallery.huawei.com/#/app/YOUR_APP_ID");
                    } else {
                        sb.append("appmarket://details?id=");
                        sb.append(context.getApplicationContext().getPackageName());
                    }
                } else if (ordinal != 3) {
                    throw new kotlin.NoWhenBranchMatchedException();
                } else {
                    sb.append("market://details?id=com.example.offlinemaps.free.mi");
                    sb.append(context.getApplicationContext().getPackageName());
                }
            } else {
                sb.append("https://www.amazon.com/gp/mas/dl/android?p=");
                sb.append(context.getApplicationContext().getPackageName());
            }
        } else {
            sb.append(web ? "https://play.google.com/store/apps/details?id=" : "market://details?id=");
            sb.append(context.getApplicationContext().getPackageName());
        }
        return sb.toString();
    }

    /**
     * Whether the full version is unlocked. Only a positive result is cached in licensed; a
     * negative one asks the billing manager again on the next call.
     */
    public static boolean isLicensed(@NonNull Application application) {
        if (licensed)
            return true;
        Context appContext = application.getApplicationContext();
        boolean unlocked = ((BillingManager) CoroutineScopes.getFeatures(appContext).createProvider(application)).isPremium(appContext);
        if (unlocked)
            licensed = true;
        return unlocked;
    }

    /**
     * "piap" is always true; msg is added only when it is not null.
     */
    public static void showFreeVersionDialog(FragmentActivity activity, String msg) {
        GoProDialogFragment dialog = new GoProDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("piap", true);
        if (msg != null)
            args.putString("msg", msg);
        dialog.setArguments(args);
        ViewAnimations.showDialog(activity, dialog, "dialog");
    }

    public static boolean checkWaypointLimit(@NonNull FragmentActivity activity) {
        Application application = activity.getApplication();
        if (!ModifierUtils.isLicensed(application)) {
            Context applicationContext = activity.getApplicationContext();
            if (((WaypointStore) WaypointStore.holder.getInstance(applicationContext)).countWaypoints() >= 10L) {
                showFreeVersionDialog(activity, activity.getString(R.string.dlg_free_version_restricted_to_0_waypoints_msg, Integer.valueOf(10)));
                return true;
            }
        }
        return false;
    }

    /** The folder of maps of one kind (e.g. "mapsforge") under the cache root, made when missing. */
    public static File mapsDir(@NonNull Context context, @NonNull String kind) {
        File dir = new File(getCacheRoot(context), kind);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder the file browser starts in: the cache root. */
    public static String startDir(@NonNull Context context) {
        return getCacheRoot(context).getAbsolutePath();
    }

    /** The MBTiles conversion screen's Compose texts: its buttons (DialogButtonContent 9 to 13), and its dialog text, title and back icon (ComposeLambdaDispatcher 13 to 15). */
    public static final ComposableLambda surfaceContainerLowStyle = ComposableLambdaKt.composableLambdaInstance(2074861639, false, new DialogButtonContent((byte) 9));
    public static final ComposableLambda surfaceStyle = ComposableLambdaKt.composableLambdaInstance(1802807045, false, new DialogButtonContent((byte) 10));
    public static final ComposableLambda onSurfaceStyle = ComposableLambdaKt.composableLambdaInstance(2134228671, false, new ComposeLambdaDispatcher((byte) 13));
    public static final ComposableLambda outlineStyle = ComposableLambdaKt.composableLambdaInstance(-1060731041, false, new DialogButtonContent((byte) 11));
    public static final ComposableLambda primaryStyle = ComposableLambdaKt.composableLambdaInstance(-1190800422, false, new DialogButtonContent((byte) 12));
    public static final ComposableLambda primaryContainerStyle = ComposableLambdaKt.composableLambdaInstance(955766043, false, new DialogButtonContent((byte) 13));
    public static final ComposableLambda shapeStyle = ComposableLambdaKt.composableLambdaInstance(-1465814858, false, new ComposeLambdaDispatcher((byte) 14));
    public static final ComposableLambda onPrimaryContainerStyle = ComposableLambdaKt.composableLambdaInstance(2141645142, false, new ComposeLambdaDispatcher((byte) 15));
}
