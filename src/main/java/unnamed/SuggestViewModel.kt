package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The offline vector maps suggested for a place (SuggestMapsforgeMapsActivity): fetched once
 * (loading while it runs, loaded after), kept over configuration changes.
 */
class SuggestViewModel : ViewModel() {
    @JvmField
    val suggestions = MutableLiveData<List<MapSuggestion>>()

    @JvmField
    var loaded = false

    @JvmField
    var loading = false
}

/** One suggested map: its name and where it is downloaded. */
class MapSuggestion(val name: String, val url: String)

/**
 * Asks the app's online service ("mf_sugg") which maps cover the place; the answer's "result"
 * array holds {"name","url"} objects. A failed request gives an empty list.
 */
suspend fun fetchSuggestions(viewModel: SuggestViewModel, lat: Double, lon: Double) {
    val list = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val url = "https://localhost/mf_sugg?lat=$lat&lon=$lon"
        val body = HttpFetcher.fetch(ElevationService.fetcher, url, 0, 2).body
        val found = ArrayList<MapSuggestion>()
        if (body != null) {
            try {
                val arr = org.json.JSONObject(body).getJSONArray("result")
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    found.add(MapSuggestion(o.getString("name"), o.getString("url")))
                }
            } catch (e: org.json.JSONException) {
                // no list: nothing suggested
            }
        }
        found
    }
    viewModel.suggestions.value = list
    viewModel.loaded = true
    viewModel.loading = false
}
