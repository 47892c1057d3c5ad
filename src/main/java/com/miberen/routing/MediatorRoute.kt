/*
 * Mutable holder for one route's totals, encoded path, per-segment detail lists and instructions.
 * Gson's SerializedName ties the two detail lists to JSON keys equal to their names.
 */
package com.miberen.routing

import com.google.gson.annotations.SerializedName

class MediatorRoute {

    var distance: Double = 0.0
    var time: Long = 0L
    var ascent: Double = 0.0
    var descent: Double = 0.0

    var pathEncoded: String? = null
    var instructionsReference: String? = null
    @SerializedName("roadClassDetails")
    var roadClassDetails: List<Details>? = null
    @SerializedName("surfaceDetails")
    var surfaceDetails: List<Details>? = null
    var instructions: List<MediatorRouteInstruction>? = null

    var provider: String? = null
}
