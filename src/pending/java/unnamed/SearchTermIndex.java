/*
 * Loads categories and their terms from the raw JSON resource ops_catsandterms, an object whose
 * keys map to arrays of strings, and answers substring searches across all terms. Any failure
 * while reading or parsing leaves the index empty rather than failing construction. DEFAULT is a
 * shared LineWidthPrefs built once with LzConstructorRef.INSTANCE as its source.
 */
package unnamed;

import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchTermIndex {

    public static final LineWidthPrefs DEFAULT;

    static {
        LineWidthPrefs prefs = new LineWidthPrefs();
        prefs.source = LzConstructorRef.INSTANCE;
        DEFAULT = prefs;
    }

    public final AbstractMap<String, List<String>> termsByCategory;

    public SearchTermIndex(Context ctx) {
        AbstractMap<String, List<String>> tmp;
        try {
            HashMap<String, List<String>> tbc = new HashMap<>();
            InputStream resIn = ctx.getResources().openRawResource(R.raw.ops_catsandterms);
            InputStreamReader isr = new InputStreamReader(resIn, Charsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr, 8192);
            String content;
            try {
                // If reading fails, the reader is closed with the error attached and the error is
                // rethrown, which ends in the empty map below.
                content = ResourceUtils.readText(reader);
            } catch (Throwable t) {
                MapUiUtils.closeQuietly(reader, t);
                throw t;
            }
            reader.close();

            JSONObject jsonObject = new JSONObject(content);

            JSONArray jsonArray;
            List<String> list;
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                list = new ArrayList<>();
                jsonArray = jsonObject.getJSONArray(key);
                int max = jsonArray.length();
                for (int i = 0; i < max; i++) {
                    list.add(jsonArray.getString(i));
                }
                tbc.put(key, list);
            }

            // TreeMap orders categories by key, which fixes the order of search results.
            tmp = new TreeMap<>(tbc);
        } catch (Exception e) {
            tmp = new HashMap<>();
        }
        this.termsByCategory = tmp;
    }

    public final ArrayList<String> search(String term) {
        String searchTerm = StringUtils.trim(term).toString();
        ArrayList<String> results = new ArrayList<>();
        // Queries shorter than three characters after trimming return an empty list; for example "
        // ab " finds nothing.
        if (searchTerm.length() >= 3) {

            for (Iterator<Map.Entry<String, List<String>>> iterator =
                 this.termsByCategory.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, List<String>> entry = iterator.next();

                List<String> termList = entry.getValue();
                // A term listed under two categories is added twice. Matching uses
                // StringUtils.containsIgnoreCase with its flag set to true.
                for (final String t : termList) {
                    if (StringUtils.containsIgnoreCase(t, searchTerm, true)) {
                        results.add(t);
                    }
                }
            }
        }

        return results;
    }
}
