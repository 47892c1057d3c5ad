/*
 * Holds a type label and a two-slot segment that starts as zeros.
 */
package com.miberen.routing

class Details {
    var type: String? = null
    var segment: IntArray = IntArray(2)
}
