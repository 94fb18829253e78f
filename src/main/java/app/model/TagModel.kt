/*
 * Pairs a numeric tag id with its name for Realm storage, Gson reading and parcelling, writing the
 * int before the string and reading them back in that order.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class TagModel() : RealmObject(), Parcelable {

    constructor(id: Int, tagName: String) : this() {
        this.tagId = id
        this.tagName = tagName
    }

    /**
     * The type is inferred as Int from -1, and -1 remains the value when no "tag_id" key is
     * present.
     */
    @SerializedName("tag_id") var tagId = -1

    @SerializedName("tag_name") var tagName = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.tagId)
        dest.writeString(this.tagName)
    }

    companion object CREATOR : Parcelable.Creator<TagModel> {
        override fun createFromParcel(parcel: Parcel): TagModel? {
            return TagModel(
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TagModel?>? {
            return arrayOfNulls(size)
        }
    }
}
