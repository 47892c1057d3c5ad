/*
 * Passes all its arguments into a new AsyncTaskCoroutine and hands it to j61.G with ch1.a.
 */
package unnamed

import android.content.Context

suspend fun loadRoutesCoroutine(restart: Boolean,
				routeMan: ProductStore,
				context: Context?,
				items: ArrayList<*>,
				parents: HashMap<*, *>?
) {
	j61.G(ch1.a, AsyncTaskCoroutine(restart, routeMan, context, items, parents, null))
}
