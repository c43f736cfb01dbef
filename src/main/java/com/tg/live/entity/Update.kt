package com.tg.live.entity

import android.os.Parcel
import android.os.Parcelable
import com.tg.live.AppConfig

/**
 * The update check's answer: the newest version code, where to get it and what changed.
 * auditing is set while the store reviews this version.
 */
class Update() : Parcelable {
    var version: Int = 0
    var versionName: String? = null
    var url: String? = null
    var content: String? = null
    var force: Boolean = false
    var isAuditing: Boolean = false

    constructor(parcel: Parcel) : this() {
        version = parcel.readInt()
        versionName = parcel.readString()
        url = parcel.readString()
        content = parcel.readString()
        force = parcel.readInt() != 0
        isAuditing = parcel.readInt() != 0
    }

    /**
     * True when a download is offered for a version newer than the installed one.
     */
    fun hasUpdate(): Boolean = !url.isNullOrEmpty() && version > AppConfig.VERSION_CODE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(versionName)
        parcel.writeString(url)
        parcel.writeString(content)
        parcel.writeInt(if (force) 1 else 0)
        parcel.writeInt(if (isAuditing) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Update> {
        override fun createFromParcel(parcel: Parcel) = Update(parcel)

        override fun newArray(size: Int): Array<Update?> = arrayOfNulls(size)
    }
}
