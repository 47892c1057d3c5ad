/*
 * Four temperature readings kept as doubles and parcelled in day, night, min, max order. The
 * parcel constructor reads them back in that same order, and CREATOR builds instances for nested
 * reads such as Daily's.
 */
package com.miberen.weather

import android.os.Parcel
import android.os.Parcelable
import unnamed.TempCreator

class Temp(
    val day: Double,
    val night: Double,
    val min: Double,
    val max: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(day)
        parcel.writeDouble(night)
        parcel.writeDouble(min)
        parcel.writeDouble(max)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = TempCreator()
    }
}
