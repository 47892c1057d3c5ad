/*
 * Routing response holder: success defaults to false and the route list starts empty.
 */
package com.miberen.routing

class MediatorRouteResult {
    var success: Boolean = false
    var took: Long = 0L
    var provider: String = ""
    var routes = arrayListOf<MediatorRoute>()
}
