/*
 * Carries a post's image fields, description, content and tags as a Realm object that Gson fills
 * from the annotated JSON keys and that can be sent in a Parcel. createFromParcel reads the four
 * strings in the order writeToParcel wrote them. It then fills the freshly created tags list from
 * the list entry that follows.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

public open class Post(
    @SerializedName("image_excerpt") open var imageExcerpt: String = "",
    @SerializedName("image_content") open var imageContent: String = "",
    @SerializedName("description") open var description: String = "",
    @SerializedName("Content") open var content: String = "",
    @SerializedName("post_tags") open var tags: RealmList<TagModel>? = null
) : RealmObject(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageExcerpt)
        dest.writeString(imageContent)
        dest.writeString(description)
        dest.writeString(content)
        // A post parsed without tags writes a null list, which reads back as no tags.
        dest.writeList(tags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            return Post(
                imageExcerpt = parcel.readString()!!,
                imageContent = parcel.readString()!!,
                description = parcel.readString()!!,
                content = parcel.readString()!!,
                tags = RealmList<TagModel>()
            ).apply {
                // readList appends into the existing list, so the tags list created above must
                // already be non-null and empty when this runs.
                parcel.readList(tags as List<*>, TagModel::class.java.classLoader)
            }
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
