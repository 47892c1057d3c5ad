package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET client of the online services (weather, POI search, geocoding). The setting
 * "service.host" (default shared preferences), when set to a scheme and host such as
 * http://127.0.0.1:8090, takes the place of the scheme and host of every requested URL.
 */
public final class HttpFetcher {
    public static final String PREF_SERVICE_HOST = "service.host";
    static final int DEFAULT_TIMEOUT = 10000;

    /**
     * Kotlin default-argument form: bit 2 of mask means the timeout was left out.
     */
    public static FetchResult fetch(HttpFetcher fetcher, String url, int timeout, int mask) {
        if ((mask & 2) != 0 || timeout <= 0) {
            timeout = DEFAULT_TIMEOUT;
        }
        return fetcher.get(url, timeout);
    }

    public final FetchResult get(String url, int timeout) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serviceUrl(url)).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new FetchResult(code, null, connection.getHeaderField(0));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new FetchResult(code, new String(out.toByteArray(), StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            return new FetchResult(-1, null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String serviceUrl(String url) {
        Context context = ContextHelper.appContext;
        if (context == null) {
            return url;
        }
        String host = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_SERVICE_HOST, null);
        if (host == null || host.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return host + (path < 0 ? "" : url.substring(path));
    }
}
