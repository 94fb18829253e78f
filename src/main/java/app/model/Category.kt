/*
 * Represents a category, possibly with nested sub-categories of the same type, stored through
 * Realm and filled by Gson under the annotated JSON keys. It can also be passed in a Parcel, where
 * the write and read sides follow one shared field order. The nested list is written and read as
 * Category parcelables, found through the class loader given at read time.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open public class Category(
    @SerializedName("Category_id") open var id: String = "",
    @SerializedName("Category_name") open var categoryName: String = "",
    @SerializedName("Category_icon") open var categoryIcon: String = "",
    @SerializedName("Category_color") open var categoryColor: String = "#EE3124",
    @SerializedName("favorite") open var selected: Boolean = false,
    @SerializedName("sub_cats") open var subCategories: RealmList<Category>? = null,
    open var type: Int = -1
) : RealmObject(), Parcelable {
    /**
     * The summary leaves out subCategories, so nested categories are not printed.
     */
    override fun toString(): String {
        return "CategoryModel{" +
                "id='" + id + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryIcon='" + categoryIcon + '\'' +
                ", categoryColor='" + categoryColor + '\'' +
                ", isSelected=" + selected +
                ", type=" + type +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(categoryName)
        dest.writeString(categoryIcon)
        dest.writeString(categoryColor)
        dest.writeByte((if (selected) 1 else 0).toByte())
        dest.writeList(subCategories)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                id = parcel.readString()!!,
                categoryName = parcel.readString()!!,
                categoryIcon = parcel.readString()!!,
                categoryColor = parcel.readString()!!,
                selected = parcel.readByte() != 0.toByte(),
                subCategories = RealmList<Category>().apply {
                    parcel.readList(this, Category::class.java.classLoader)
                },
                type = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
