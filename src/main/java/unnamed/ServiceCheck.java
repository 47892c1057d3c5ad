/*
 * One entry of a list of system checks, whose kind byte picks both the test run by
 * internalRunCheck and the repair offered by startResolveAction. Each test reports Ok or Error and
 * puts a human-readable detail through setDetailsMsg, which the Check base class holds. Kinds 0
 * and 6 share one HTTP request to the services host in checkServer; the other kinds read Android
 * system services, the file system, SQLite or the proj4j registry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.miberen.northamerica.free.R;

import org.locationtech.proj4j.Registry;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * System checks chosen by kind: 0 the connection to the app's server, 1 battery optimization,
 * 2 the map data folder, 3 offline search, 4 the network connection, 5 the projection registry,
 * 6 the system time against the server's time.
 */
public final class ServiceCheck extends Check {
    /** The server's time may differ this much from the device time. */
    static final long MAX_TIME_DIFF = 5 * 60 * 1000L;

    /**
     * 0 to 6 as listed above; any other value runs the projection registry test.
     */
    public final byte kind;

    public ServiceCheck(Context context, DisplayText label, byte kind) {
        super(context, label);
        this.kind = kind;
    }

    public ServiceCheck(Context context, DisplayText label, String progressLabel, byte kind) {
        super(context, label, progressLabel);
        this.kind = kind;
    }

    @Override
    public CheckResult internalRunCheck(FragmentActivity act, File baseDirs) {
        // The test runs synchronously on the calling thread. Kinds 0 and 6 do network I/O, so they
        // cannot run on the main thread.
        switch (kind) {
            case 0:
            case 6: {
                // Any IOException (timeout, unknown host, refused connection) becomes Error, with
                // the exception's text added to the generic error message.
                try {
                    return checkServer();
                } catch (IOException e) {
                    String msg = StreamUtils.errorMessage(act.getString(R.string.error_occurred), e);
                    setDetailsMsg(new DisplayText(msg, msg));
                    return CheckResult.Error;
                }
            }
            case 1: {
                PowerManager pm = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
                boolean ignoring = pm.isIgnoringBatteryOptimizations(act.getPackageName());
                if (!ignoring) {
                    String msg = act.getString(R.string.battery_optimization_on);
                    setDetailsMsg(new DisplayText(msg, "battery optimization on"));
                }
                return resultFromBoolean(ignoring);
            }
            case 2: {
                File root = ModifierUtils.getCacheRoot(act);
                details(root.getAbsolutePath());
                // The map data folder passes only if it exists as a directory and the app may
                // write into it.
                return resultFromBoolean(root.isDirectory() && root.canWrite());
            }
            case 3: {
                // Offline search runs on SQLite's full text search.
                SQLiteDatabase db = SQLiteDatabase.create(null);
                try {
                    db.execSQL("CREATE VIRTUAL TABLE t USING fts4(name)");
                } finally {
                    db.close();
                }
                return CheckResult.Ok;
            }
            case 4: {
                ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
                // No capabilities to read (nc null) counts as offline, the same as a network
                // without internet capability.
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                boolean online = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                if (!online) {
                    String msg = act.getString(R.string.no_network_connection);
                    setDetailsMsg(new DisplayText(msg, "no network connection"));
                }
                return resultFromBoolean(online);
            }
            default: {
                // The projections the map layers use (Web Mercator, UTM, transverse Mercator,
                // Lambert conformal conic, Albers) must be known to the registry.
                Registry registry = new Registry();
                String[] names = {"merc", "utm", "tmerc", "lcc", "aea"};
                for (String name : names) {
                    // A name the registry does not know stops the loop at that name and fails the
                    // whole check.
                    if (registry.getProjection(name) == null) {
                        details("Unknown projection: " + name);
                        return CheckResult.Error;
                    }
                }
                details(String.join(", ", names));
                return CheckResult.Ok;
            }
        }
    }

    /** Kind 0: the server answers; kind 6: the server's time (its Date header) is near the device time. */
    private CheckResult checkServer() throws IOException {
        // The server is the one the online services use (setting "service.host").
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpFetcher.serviceUrl("https://localhost/")).openConnection();
        connection.setConnectTimeout(HttpFetcher.DEFAULT_TIMEOUT);
        connection.setReadTimeout(HttpFetcher.DEFAULT_TIMEOUT);
        try {
            // For kind 0, any HTTP status counts as an answer, even 404 or 500. Only
            // getResponseCode's -1 (no valid HTTP response) fails.
            int code = connection.getResponseCode();
            if (kind == 0) {
                details("HTTP " + code);
                return resultFromBoolean(code > 0);
            }
            // getDate is 0 when the response has no Date header.
            long serverTime = connection.getDate();
            if (serverTime == 0) {
                details("No server time");
                return CheckResult.Error;
            }
            // A positive diff means the device clock is ahead. For example, device 10:00:00
            // against server 09:57:30 gives 150000 ms, shown as 150 s and within the 300000 ms
            // limit, so Ok.
            long diff = System.currentTimeMillis() - serverTime;
            details(FormatUtils.formatDateTime(System.currentTimeMillis()) + " (" + (diff / 1000) + " s)");
            return resultFromBoolean(Math.abs(diff) <= MAX_TIME_DIFF);
        } finally {
            // Disconnect runs in finally so the connection is released on every return and on any
            // exception.
            connection.disconnect();
        }
    }

    private void details(String msg) {
        setDetailsMsg(new DisplayText(msg, msg));
    }

    @Override
    public void startResolveAction(FragmentActivity act, File baseDirs) {
        switch (kind) {
            case 1:
                open(act, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                return;
            case 2: {
                CacheFixFragment frg = new CacheFixFragment();
                Bundle args = new Bundle();
                // The fix dialog gets the folder path that the kind 2 test checked.
                args.putString("cache_root", ModifierUtils.getCacheRoot(act).getAbsolutePath());
                frg.setArguments(args);
                FragmentUtils.showDialog(act, frg, "dialog");
                return;
            }
            case 4:
                open(act, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                return;
            case 6:
                open(act, new Intent(Settings.ACTION_DATE_SETTINGS));
                return;
            default:
        }
    }

    /**
     * An intent that no activity can handle (some devices lack these settings screens) is shown as
     * a short toast instead of crashing.
     */
    private static void open(FragmentActivity act, Intent intent) {
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(act, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
