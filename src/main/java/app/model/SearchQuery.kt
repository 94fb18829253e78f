/*
 * Records one search string with a millisecond value, stored in Realm, read by Gson from the
 * "QUERY" and "MILLIS" keys, and parcelled as a string followed by a long.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class SearchQuery() : RealmObject(), Parcelable {

    constructor(query: String, millis: Long) : this() {
        this.query = query
        this.millis = millis
    }

    @SerializedName("QUERY") var query: String =""

    /**
     * Stays -1 until set, for example on a no-argument instance when Gson finds no "MILLIS" key.
     */
    @SerializedName("MILLIS") var millis: Long =-1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.query)
        parcel.writeLong(this.millis)
    }

    companion object CREATOR : Parcelable.Creator<SearchQuery> {
        override fun createFromParcel(parcel: Parcel): SearchQuery? {
            return SearchQuery(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<SearchQuery?>? {
            return arrayOfNulls(size)
        }
    }
}
