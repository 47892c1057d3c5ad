/*
 * Carries one alert (sender, start and end times, text) through an Android Parcel. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.miberen.weather

import android.os.Parcel
import android.os.Parcelable
import unnamed.AlertCreator

class Alert(
    val sender_name: String,
    val start: Long,
    val end: Long,
    val description: String
) : Parcelable {
    /**
     * Reads must follow the write order: string, long, long, string. A null string read back
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sender_name)
        parcel.writeLong(start)
        parcel.writeLong(end)
        parcel.writeString(description)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = AlertCreator()
    }
}
