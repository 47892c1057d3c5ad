/*
 * Holds one day's forecast and flattens it into a Parcel. Scalars go first, then the Weather array
 * through Weather.CREATOR, then the nested Temp. The parcel constructor must read them back in
 * that same order.
 */
package com.miberen.weather

import android.os.Parcel
import android.os.Parcelable
import unnamed.DailyCreator

class Daily(
    val dt: Long,
    val sunrise: Long,
    val sunset: Long,
    val pop: Double,
    val clouds: Double,
    val weather: Array<Weather>,
    val temp: Temp
) : Parcelable {
    /**
     * Each !! throws if the parcel held a null array or a null Temp. The Temp is resolved with
     * this class's class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createTypedArray(Weather.CREATOR)!!,
        parcel.readParcelable(Daily::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dt)
        parcel.writeLong(sunrise)
        parcel.writeLong(sunset)
        parcel.writeDouble(pop)
        parcel.writeDouble(clouds)
        // Writes a length-prefixed array that createTypedArray reads back with Weather.CREATOR.
        parcel.writeTypedArray(weather, flags)
        parcel.writeParcelable(temp, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DailyCreator()
    }
}
