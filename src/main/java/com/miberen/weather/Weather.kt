/*
 * One weather condition parcelled as a long id and three strings. The id is private, so it leaves
 * this class only through the parcel. Daily and Hourly read arrays of it through CREATOR.
 */
package com.miberen.weather

import android.os.Parcel
import android.os.Parcelable
import unnamed.WeatherCreator

class Weather(
    private val id: Long,
    val main: String,
    val description: String,
    val icon: String
) : Parcelable {
    /**
     * A null string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(main)
        parcel.writeString(description)
        parcel.writeString(icon)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = WeatherCreator()
    }
}
