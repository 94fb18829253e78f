/*
 * Describes a magazine issue that is stored in Realm, read by Gson from keyed data and passed as a
 * Parcelable, with a billing-parameters object that can be attached at runtime. writeToParcel
 * sends seven values, and createFromParcel reads them back in the same order and passes null for
 * details.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.android.billingclient.api.BillingFlowParams as BuyParams
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class MagazineModel() : RealmObject(), Parcelable {
    constructor(id: String, name: String, imageUrl: String, pdfUrl: String, storeId: String, isPurchased: Boolean, price: String,details:BuyParams?) : this() {
        this.magazineId = id
        this.name = name
        this.imageUrl = imageUrl
        this.pdfUrl = pdfUrl
        this.storeId = storeId
        this.isPurchased = isPurchased
        this.price = price
        this.details = details
    }

    @SerializedName("Magazine_id") var magazineId: String = ""

    @SerializedName("Name") var name: String =  ""

    @SerializedName("Image_url") var imageUrl: String = ""

    @SerializedName("Pdf_url") var pdfUrl: String =  ""

    @SerializedName("store_id") var storeId: String =  ""

    @SerializedName("is_purchased") var isPurchased: Boolean = false

    var price:String = ""

    @JvmField
    @Ignore var details: BuyParams?= null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.magazineId)
        parcel.writeString(this.name)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.pdfUrl)
        parcel.writeString(this.storeId)
        parcel.writeByte(if (this.isPurchased) 1.toByte() else 0.toByte())
        parcel.writeString(this.price)
    }

    companion object CREATOR : Parcelable.Creator<MagazineModel> {
        override fun createFromParcel(parcel: Parcel): MagazineModel? {
            return MagazineModel(parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readByte() != 0.toByte(), parcel.readString()!!,null)
        }

        override fun newArray(size: Int): Array<MagazineModel?>? {
            return arrayOfNulls(size)
        }
    }

}
