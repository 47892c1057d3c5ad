/*
 * Holds one hour's forecast as a Parcelable. The Weather array sits between temp and the wind
 * values, so writing and reading must both keep this exact field order.
 */
package com.miberen.weather

import android.os.Parcel
import android.os.Parcelable
import unnamed.HourlyCreator

class Hourly(
    val dt: Long,
    val temp: Double,
    val weather: Array<Weather>,
    val wind_speed: Double,
    val wind_deg: Double,
    val pop: Double
) : Parcelable {
    /**
     * The !! throws if createTypedArray returns null, which happens when a null array was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readDouble(),
        parcel.createTypedArray(Weather.CREATOR)!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dt)
        parcel.writeDouble(temp)
        parcel.writeTypedArray(weather, flags)
        parcel.writeDouble(wind_speed)
        parcel.writeDouble(wind_deg)
        parcel.writeDouble(pop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = HourlyCreator()
    }
}
