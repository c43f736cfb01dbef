package com.tg.live.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The splash advert: its picture, the page it opens and that page's title. An empty one (no
 * picture) means no advert.
 */
class SplashAd() : Parcelable {
    var picUrl: String? = null
    var linkUrl: String? = null
    var title: String? = null

    constructor(parcel: Parcel) : this() {
        picUrl = parcel.readString()
        linkUrl = parcel.readString()
        title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(picUrl)
        parcel.writeString(linkUrl)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SplashAd> {
        override fun createFromParcel(parcel: Parcel) = SplashAd(parcel)

        override fun newArray(size: Int): Array<SplashAd?> = arrayOfNulls(size)
    }
}
