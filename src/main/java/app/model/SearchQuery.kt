package app.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class SearchQuery() : RealmObject(), Parcelable {

    constructor(query: String, millis: Long) : this() {
        this.query = query
        this.millis = millis
    }

    @p8.b_2(value = "QUERY") var query: String =""

    /**
     * -1 marks a query whose time was never set.
     */
    @p8.b_2(value = "MILLIS") var millis: Long =-1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The query string is written before millis, and createFromParcel reads them in that order.
     */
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
