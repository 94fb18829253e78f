/*
 * Holds a user's profile and login details as a Realm object that Gson fills and Android parcels.
 * The id is parcelled only through loggedInId, so it survives a parcel round trip only when
 * loginState is 2; for any other state a null is written and createFromParcel restores an empty
 * id. All other fields go out and come back in constructor order.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.Index

open class UserModel() : RealmObject(), Parcelable {

    constructor(_id: String, firstName: String,
                 lastName: String, email: String,
                 loginState: Int, specialization: String,
                 work: String, study: String,
                 birthDate: String,isVerfied: Boolean,
                 password:String
    ) : this() {
        this.id = _id
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
        this.loginState = loginState
        this.specialization = specialization
        this.work = work
        this.study = study
        this.birthDate = birthDate
        this.isVerified = isVerfied
        this.password = password
    }

    @SerializedName("Id")
    @Index var id: String = ""

    @SerializedName("fname") var firstName =  ""

    @SerializedName("lname") var lastName: String = ""

    @SerializedName("email") var email: String = ""

    @SerializedName("LoginState") var loginState: Int = -1

    var specialization: String =  ""

    var work: String =""

    var study: String =""

    var birthDate: String =""

    var isVerified: Boolean = false

    var password: String = ""

    /**
     * Returns id only when loginState is 2, and null for any other state, including the default
     * -1.
     */
    val loggedInId: String?
        get() = if (loginState == 2) id else null


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a user with id "u1" and loginState 1 writes null here, and the copy read
        // back has id "" while every other field matches.
        parcel.writeString(this.loggedInId)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        parcel.writeString(this.email)
        parcel.writeInt(this.loginState)
        parcel.writeString(this.specialization)
        parcel.writeString(this.work)
        parcel.writeString(this.study)
        parcel.writeString(this.birthDate)
        parcel.writeByte(if (this.isVerified) 1 else 0.toByte())
        parcel.writeString(this.password)
    }

    companion object CREATOR : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel? {
            // the id is written only for a logged-in user
            return UserModel(parcel.readString() ?: "",
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readByte() != 0.toByte(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserModel?>? {
            return arrayOfNulls(size)
        }
    }
}
