/*
 * Loads typefaces synchronously. A key built from font entries and a style value is looked up in a
 * shared typeface cache. On a miss, the font provider is queried, its results are reduced to a
 * status code, and on success a typeface is built and cached. The static block also prepares a
 * one-thread executor, a lock object and a map.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

    public static FontResult getFontSync(String cacheKey, Context context, List entries, int i) {
        SimpleLruCache lruCache = typefaceCache;
        // This section is closed by the Trace.endSection in the outer finally, so tracing stays
        // balanced on every return path.
        AnnotationUtils.beginSection("getFontSync");
        try {
            Typeface typeface = (Typeface) lruCache.get(cacheKey);
            FontResult cached = typeface != null ? new FontResult(typeface) : null;
            if (cached != null) {
                return cached;
            }
            FontProviderResult query;
            try {
                query = FontProvider.query(context, entries);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing provider package yields status -1, and nothing is cached.
                return new FontResult(-1);
            }
            List list = query.certificates;
            // The status is -2 when the query reports an error, and 1 when the first result array
            // is null or empty. Otherwise the first nonzero result code decides it: a positive
            // code is kept and a negative one becomes -3. For example, codes {0, 2, -5} give 2.
            int status;
            if (query.hasError) {
                status = -2;
            } else {
                FontFetchResult[] fontFetchResultArr = (FontFetchResult[]) list.get(0);
                if (fontFetchResultArr != null && fontFetchResultArr.length != 0) {
                    status = 0;
                    for (FontFetchResult fontInfo : fontFetchResultArr) {
                        int resultCode = fontInfo.resultCode;
                        if (resultCode != 0) {
                            status = resultCode < 0 ? -3 : resultCode;
                            break;
                        }
                    }
                } else {
                    status = 1;
                }
            }
            if (status != 0) {
                return new FontResult(status);
            }
            // With a single result list, or below API 29, only the first array is used; otherwise
            // all lists go to the fallback builder.
            if (list.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontFetchResult[] fontFetchResults = (FontFetchResult[]) list.get(0);
                ResourceHelperBase b = TypefaceFactory.impl;
                AnnotationUtils.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, fontFetchResults, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                ResourceHelperBase b2 = TypefaceFactory.impl;
                AnnotationUtils.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(i, context, list);
                } finally {
                    Trace.endSection();
                }
            }
            // Only a non-null typeface is cached; a failed build returns -3, and the next call
            // queries the provider again.
            if (typeface != null) {
                lruCache.put(cacheKey, typeface);
                return new FontResult(typeface);
            }
            return new FontResult(-3);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Joins each entry's g field with the style value, separated by semicolons. For example,
     * entries "a" and "b" with i = 400 give "a-400;b-400", and an empty list gives "".
     */
    public static String buildCacheKey(int i, List list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            sb.append(((FontEntry) list.get(i2)).g);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    static {
        LoaderThreadFactory bVar = new LoaderThreadFactory((byte) 0);
        LinkedBlockingDeque blockingQueue = new LinkedBlockingDeque();
        TimeUnit tNUnit = TimeUnit.MILLISECONDS;
        // Core size 0, maximum 1 and an unbounded deque mean at most one worker runs queued tasks
        // in order. With allowCoreThreadTimeOut, it exits after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, tNUnit, blockingQueue, bVar);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        loaderExecutor = threadPoolExecutor;
        loaderLock = new Object();
        fallbackCache = new MapAccess(0);
    }

    public static final SimpleLruCache typefaceCache = new SimpleLruCache(16);
    public static final ThreadPoolExecutor loaderExecutor;
    public static final Object loaderLock;
    public static final MapAccess fallbackCache;
}
