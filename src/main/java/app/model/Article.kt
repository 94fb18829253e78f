/*
 * Holds one article as a Realm-stored record that Gson fills from the JSON keys named in the
 * annotations, and that can be passed between Android components as a Parcelable. A Parcel is read
 * back by position, so writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order. Adding a field to one side and not the other shifts every later value.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

public open class Article(
    @PrimaryKey @SerializedName("Article_id") open var id: String = "",
    @SerializedName("Article_title") open var title: String = "",
    @SerializedName("Category_id") open var categoryId: String = "",
    @SerializedName("Category_name") open var categoryName: String = "",
    @SerializedName("Image") open var image: String = "",
    @SerializedName("Author") open var author: String = "",
    @SerializedName("Content") open var content: String = "",
    open var position: Int = -1,
    open var favorite: Boolean = false,
    @SerializedName("Is_read_later") open var readLater: Boolean = false,
    open var post: Post? = null,
    @SerializedName("Article_date") open var articleDate: String = "",
    @SerializedName("notOnHomePage") open var hiddenOnHome : Boolean = false,
    @SerializedName("Saved_Date") open var savedDate: Long = 0,
    open var isMainArticle: Boolean = false
) : RealmObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(image)
        parcel.writeString(author)
        parcel.writeString(content)
        parcel.writeInt(position)
        // Each boolean goes out as a single byte, 1 or 0, and the reader treats any non-zero byte
        // as true.
        parcel.writeByte(if (favorite) 1 else 0)
        parcel.writeByte(if (readLater) 1 else 0)
        // post may be null; writeParcelable records the null, and readParcelable below returns
        // null for it.
        parcel.writeParcelable(post, flags)
        parcel.writeString(articleDate)
        parcel.writeByte(if (hiddenOnHome) 1 else 0)
        // isMainArticle is not written, so an article read back from a parcel always has false
        // there.
        parcel.writeLong(savedDate)
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                categoryId = parcel.readString()!!,
                categoryName = parcel.readString()!!,
                image = parcel.readString()!!,
                author = parcel.readString()!!,
                content = parcel.readString()!!,
                position = parcel.readInt(),
                favorite = parcel.readByte() != 0.toByte(),
                readLater = parcel.readByte() != 0.toByte(),
                post = parcel.readParcelable(Post::class.java.classLoader),
                articleDate = parcel.readString()!!,
                hiddenOnHome = parcel.readByte() != 0.toByte(),
                savedDate = parcel.readLong()

            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

}
