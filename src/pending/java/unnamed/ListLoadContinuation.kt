/*
 * Loads data for a layers list off the main thread and applies it afterwards. loadList reads
 * matching items on the IO dispatcher, installs a new adapter whose selection callback carries
 * requestCode, and shows the empty label only for an empty result. loadBitmap decodes a file's
 * bitmap, caches it under the request code and drops that code from the adapter's pending set.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miberen.mapapp.ManageLayersListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ListLoadContinuation{

    suspend fun loadList(fragment: ManageLayersListFragment, activity: Context, query: String?, extensions: Array<String>, requestCode: Long){
        val items = withContext(Dispatchers.IO) {
            fragment.loadItems(query, extensions)
        }
        fragment.recyclerView.adapter =
            ManageLayersAdapter(fragment, activity, items, { item -> fragment.onItemSelected(requestCode, item) })
        fragment.tvEmpty.visibility =
            if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    suspend fun loadBitmap(
        cachingAdapter: ReloadHolder,
        mCache: BitmapCache,
        activity: FragmentActivity,
        file: File,
        requestCode: Long
    ){
        val tmp = withContext(Dispatchers.IO) {
            ManageLayersListFragment.ReloadAdapter.decodeBitmap(activity, file)
        }
        tmp?.let {
            mCache.put(requestCode.toString(), it)
            cachingAdapter.notifyDataSetChanged()
        }
        // The code is removed whether or not a bitmap was decoded, so a null decode still clears
        // the request.
        synchronized(cachingAdapter.pending) {
            cachingAdapter.pending.remove(requestCode)
        }
    }

}
