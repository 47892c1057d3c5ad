/*
 * Mutable holder for one route instruction. The exit number and turn angle default to null, and
 * interval starts empty.
 */
package com.miberen.routing

class MediatorRouteInstruction {

    var type: Int = 0
    var text: String? = null
    var exitNumber: Int? = null
    var turnAngleDegrees: Double? = null
    var distance: Double = 0.0
    var duration: Long = 0L

    var interval: IntArray = IntArray(0)
}
