/*
 * Video entry that Gson fills from the JSON keys named in its SerializedName annotations, that
 * Realm stores, and that Android passes between components as a Parcelable. writeToParcel and
 * VideoCreator.createFromParcel must keep the same order, six strings then two ints, or the fields
 * read back shifted.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class Video : RealmObject, Parcelable
{
	@SerializedName("Video_id")
	var videoId: String? = null
	@SerializedName("Video_title")
	var title: String? = null
	@SerializedName("Video_content")
	var content: String? = null
	@SerializedName("Image")
	var image: String? = null

	@SerializedName("Video_name")
	var name: String? = null
	@SerializedName("Video_name_ar")
	var arabicName: String? = null
	// These two have no annotation, so Gson reads them from the JSON keys rank and duration as
	// spelled.
	var rank: Int = 0
	var duration: Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int)
	{
		parcel.writeString(videoId)
		parcel.writeString(title)
		parcel.writeString(content)
		parcel.writeString(image)

		parcel.writeString(name)
		parcel.writeString(arabicName)
		parcel.writeInt(rank)
		parcel.writeInt(duration)
	}

	override fun describeContents(): Int = 0

	companion object
	{
		@JvmField
		val CREATOR = VideoCreator()
	}

	// Realm requires this no-argument constructor; it starts every string empty and sets rank and
	// duration to -1.
	constructor()
	{
		videoId = ""
		title = ""
		content = ""
		image = ""
		name = ""
		arabicName = ""
		rank = -1
		duration = -1
	}

	constructor(id: String, title: String, content: String, image: String, name: String, arabicName: String, rank: Int, duration: Int)
	{
		this.videoId = id
		this.title = title
		this.content = content
		this.image = image
		this.name = name
		this.arabicName = arabicName
		this.rank = rank
		this.duration = duration
	}

	class VideoCreator : Parcelable.Creator<Video>
	{
		override fun createFromParcel(parcel: Parcel): Video
		{
			val id = parcel.readString()
			val title = parcel.readString()

			val content = parcel.readString()
			val image = parcel.readString()

			val name = parcel.readString()
			val arabicName = parcel.readString()

			val rank = parcel.readInt()
			val duration = parcel.readInt()

			// Each string must have been non-null when written, because a null read back makes the
			// !! throw NullPointerException.
			val video = Video(id!!, title!!, content!!, image!!, name!!, arabicName!!, rank, duration)
			return video
		}

		override fun newArray(size: Int): Array<Video?>
		{
			return arrayOfNulls(size)
		}
	}
}
