/*
 * Stores a push message's article reference as a Realm object that Gson fills and Android parcels,
 * with value equality over its four string fields. equals and hashCode use the same four fields,
 * so equal messages get equal hashes. writeToParcel and createFromParcel move those fields in one
 * fixed order.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import java.util.Objects

open class PushModel() : RealmObject(), Parcelable {
    constructor(id: String, description: String, clickAction: String, type: String) : this() {
        this.articleId = id
        this.description = description
        this.clickAction = clickAction
        this.postType = type
    }

    @SerializedName("article_id") var articleId: String = ""

    /**
     * When Gson reads data, this property is filled from the "article_title" key, not from a
     * description key.
     */
    @SerializedName("article_title") var description: String = ""

    var clickAction: String = ""

    @SerializedName("post_type") var postType: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain PushModel, even with matching fields.
        if (other == null || javaClass != other.javaClass) return false
        val pushModel = other as PushModel
        if (this.articleId != pushModel.articleId) return false
        if (this.description != pushModel.description) return false
        if (this.clickAction != pushModel.clickAction) return false
        return if (this.postType != pushModel.postType) false else true;
    }

    override fun hashCode(): Int {
        // Objects.hash runs over the same fields that equals compares, so two messages with the
        // same id, description, action and type get the same hash.
        return Objects.hash(this.articleId, this.description, this.clickAction, this.postType);
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.articleId)
        dest.writeString(this.description)
        dest.writeString(this.clickAction)
        dest.writeString(this.postType)
    }

    companion object CREATOR : Parcelable.Creator<PushModel> {
        override fun createFromParcel(parcel: Parcel): PushModel? {
            return PushModel(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushModel?>? {
            return arrayOfNulls(size)
        }
    }

}
