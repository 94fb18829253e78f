/*
 * Holds one article as a Realm-stored record that Gson can fill from keyed data and that Android
 * can pass between components as a Parcelable. Gson and Realm use the no-argument constructor and
 * the field defaults, while createFromParcel calls the full constructor to rebuild an instance.
 * writeToParcel and createFromParcel must handle the fourteen values in the same order and with
 * the same types, because a Parcel carries no field names. The nested articlesMetaData travels as
 * its own Parcelable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class ArticleModel() : RealmObject(), Parcelable {
    /**
     * Sets every stored property at once, and its argument order is the order createFromParcel
     * reads values in, so adding a field means changing this constructor, writeToParcel and
     * createFromParcel together.
     */
    constructor(id: String, title: String, categoryId: String, categoryName: String, image: String, author: String, content: String, type: Int, mainArticle: Boolean, isSaved: Boolean, articlesMetaData: Post?, articleDate: String, notOnHomePage: Boolean, savedDate:Long) : this() {
        this.articleId = id
        this.articleTitle = title
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.image = image
        this.author = author
        this.content = content
        this.type = type
        this.isMainArticle = mainArticle
        this.isSaved = isSaved
        this.articlesMetaData = articlesMetaData
        this.articleDate = articleDate
        this.notOnHomePage = notOnHomePage
        this.savedDate = savedDate
    }

    /**
     * The @SerializedName value is the external field name, so renaming the property does not change the
     * key it maps to.
     */
    @SerializedName("Article_id") var articleId: String = ""

    @SerializedName("Article_title") var articleTitle: String = ""

    @SerializedName("Category_id") var categoryId: String = ""

    @SerializedName("Category_name") var categoryName: String = ""

    @SerializedName("Image") var image: String = ""

    @SerializedName("Author") var author =  ""

    @SerializedName("Content") var content: String = ""

    var type: Int = -1

    var isMainArticle: Boolean = false

    @SerializedName("Is_read_later") var isSaved: Boolean = false

    /**
     * A nullable nested object: writeParcelable and readParcelable both handle null, so an article
     * without metadata survives a parcel round trip.
     */
    var articlesMetaData: Post? = null

    @SerializedName("Article_date") var articleDate: String = ""

    @SerializedName("Saved_Date")  var savedDate:Long = 0

    var notOnHomePage:Boolean = false

    /**
     * Lists every stored field except content, so the output stays short even for long article
     * bodies.
     */
    override fun toString(): String {
        return "ArticleModel{" +
                "id='" + this.articleId + '\'' +
                ", title='" + this.articleTitle + '\'' +
                ", categoryId='" + this.categoryId + '\'' +
                ", categoryName='" + this.categoryName + '\'' +
                ", image='" + this.image + '\'' +
                ", author='" + this.author + '\'' +
                ", type=" + this.type +
                ", isMainArticle=" +this.isMainArticle +
                ", isSaved=" +this.isSaved +
                ", articlesMetaData=" +this.articlesMetaData +
                ", articleDate='" + this.articleDate +'\''+
                ", notOnHomePage=" + this.notOnHomePage +
                ", savedDate=" + this.savedDate +

                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean goes out as a single byte, 1 for true and 0 for false, and createFromParcel
     * turns it back with != 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.articleId)
        parcel.writeString(this.articleTitle)
        parcel.writeString(this.categoryId)
        parcel.writeString(this.categoryName)
        parcel.writeString(this.image)
        parcel.writeString(this.author)
        parcel.writeString(this.content)
        parcel.writeInt(this.type)
        parcel.writeByte(if (this.isMainArticle) 1.toByte() else 0.toByte())
        parcel.writeByte(if (this.isSaved) 1.toByte() else 0.toByte())
        parcel.writeParcelable(this.articlesMetaData, flags)
        parcel.writeString(this.articleDate)
        parcel.writeByte(if (this.notOnHomePage) 1.toByte() else 0.toByte())
        parcel.writeLong(this.savedDate)
    }

    companion object CREATOR : Parcelable.Creator<ArticleModel> {
        override fun createFromParcel(parcel: Parcel): ArticleModel? {
            // The !! reads rely on writeToParcel never writing a null string, which holds because
            // every string property is non-null; a parcel holding a null string in any of these
            // slots would throw here.
            return ArticleModel(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readParcelable<Post>(Post::class.java.classLoader),
                parcel.readString()!!,
                parcel.readByte() != 0.toByte(),
                parcel.readLong())
        }

        override fun newArray(size: Int): Array<ArticleModel?>? {
            return arrayOfNulls(size)
        }
    }
}
