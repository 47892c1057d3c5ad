/*
 * Turns a JSON reply into tile source suggestions. The kind byte picks the branch: only kind 0
 * does any work, and every other kind returns at once. Kind 0 reads target as a
 * SuggestionsFragment and context as an Android Context. It first clears the fragment tagged
 * pgrFrag, then converts each entry of the reply's result array into a TileSource and hands the
 * whole list to showSuggestionSelection. Parsing is all or nothing: one bad entry shows a toast
 * and no list.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/HeightFetchCallback.java: only kind 0 (the
// predefined tile sources answered to the tiled online layer wizard's suggestions, handed to its
// SuggestionsFragment); the other kinds wait with the whole file.

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeightFetchCallback implements JsonResultHandler {
    /**
     * target and context are untyped; onResult casts them to the types that the kind branch
     * expects.
     */
    public final byte kind;
    public final Object target;
    public final Object context;

    public HeightFetchCallback(Object target, Object context, byte kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onResult(JSONObject json) {
        byte persistScrollPosition = this.kind;
        Object generatedSource = this.context;
        Object load = this.target;
        switch (persistScrollPosition) {
            case 0: {
                SuggestionsFragment providerListFragment = (SuggestionsFragment) load;
                Context context = (Context) generatedSource;
                FragmentManager fm = providerListFragment.getChildFragmentManager();
                // Looked up and handed to PaintFactory.dismiss before parsing starts, so it is
                // dealt with whether or not parsing succeeds.
                Fragment prev = fm.findFragmentByTag("pgrFrag");
                if (prev != null) {
                    PaintFactory.dismiss(fm, prev);
                }
                ArrayList<TileSource> items = new ArrayList<>();
                try {
                    // A missing result array, or any entry lacking name, baseUrl, cachingAllowed,
                    // imgExt or urlScheme, throws JSONException and jumps to the toast, dropping
                    // the entries already parsed.
                    JSONArray resultArray = json.getJSONArray("result");
                    int c = 0;
                    for (int max = resultArray.length(); c < max; c += 1) {
                        JSONObject resultObj = resultArray.getJSONObject(c);
                        TileSource ts = new TileSource();
                        ts.name = resultObj.getString("name");
                        ts.baseUrl = resultObj.getString("baseUrl");
                        ts.urlSuffix = LocationUtils.optString("urlSuffix", resultObj);
                        ts.localCacheName = ArgUtils.optString("localCacheName", resultObj);
                        // The value is discarded, but the call still makes a missing or
                        // non-boolean cachingAllowed fail the whole reply.
                        resultObj.getBoolean("cachingAllowed");
                        // The zoom range defaults to 0 through 18 when the keys are absent; an
                        // entry giving only maxZoomLevel 12 gets 0 through 12.
                        ts.minZoom = resultObj.has("minZoomLevel") ? resultObj.getInt("minZoomLevel") : 0;
                        ts.maxZoom = resultObj.has("maxZoomLevel") ? resultObj.getInt("maxZoomLevel") : 18;
                        ts.imgExtension = resultObj.getString("imgExt");
                        ts.termsOfUseHref = ArgUtils.optString("termsOfUseHref", resultObj);
                        String urlScheme = resultObj.getString("urlScheme");
                        if (urlScheme != null) {
                            // Trimmed and lowered with Locale.ROOT, so matching ignores case and
                            // surrounding spaces whatever the device locale: " Bing " becomes
                            // "bing" and maps to 2, "ZYX" maps to 3 and "google" maps to 1, while
                            // any other scheme maps to 0.
                            String normalized = StringUtils.trim(urlScheme).toString();
                            Locale locale = Locale.ROOT;
                            String var26 = normalized.toLowerCase(locale);
                            int added = var26.hashCode();
                            byte var17;
                            // Hash codes are compared first and equals confirms the match, so a
                            // different scheme whose hash collides still ends at 0.
                            if (added != -1240244679) {
                                if (added != 121113) {
                                    if (added == 3023936 && var26.equals("bing")) {
                                        var17 = (byte) 2;
                                    } else {
                                        var17 = (byte) 0;
                                    }
                                } else if (var26.equals("zyx")) {
                                    var17 = (byte) 3;
                                } else {
                                    var17 = (byte) 0;
                                }
                            } else if (var26.equals("google")) {
                                var17 = (byte) 1;
                            } else {
                                var17 = (byte) 0;
                            }
                            ts.tilingSchemeIndex = var17;
                        }
                        // testLocation is optional; setTestLocation runs only when a value came
                        // back.
                        String testLocationStr = ArgUtils.optString("testLocation", resultObj);
                        if (testLocationStr != null) {
                            ts.setTestLocation(testLocationStr);
                        }
                        items.add(ts);
                    }
                    providerListFragment.showSuggestionSelection(items);
                } catch (JSONException var29) {
                    // Shows the exception text as a short toast, and showSuggestionSelection is
                    // not called for this reply.
                    Toast.makeText(context, var29.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                return;
        }
    }
}
