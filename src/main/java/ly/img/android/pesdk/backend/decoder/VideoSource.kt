/*
 * Describes a video by file path and reads its duration, frame rate and frames through a new
 * MediaMetadataRetriever for each read, which use closes afterwards. Duration and frame rate are
 * computed once, on first access. Only the path goes into a Parcel, so an unparceled copy reads
 * its metadata again.
 */
package ly.img.android.pesdk.backend.decoder

import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt

data class VideoSource(val path: String) : Parcelable {
    val durationInNanoseconds by lazy { metadata(MediaMetadataRetriever.METADATA_KEY_DURATION) * 1_000_000L }
    /**
     * Frames per second, e.g. 30 frames over 3e9 ns gives 30 * 1e9 / 3e9 = 10.
     */
    val frameRate by lazy { (metadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT) * 1e9 / durationInNanoseconds).roundToInt() }

    fun framesDurationInNanoseconds(frames: Int) = frames * 1_000_000_000L / frameRate

    fun getThumbnailImageSource(timeInMicroseconds: Long) = ImageSource { retrieve { it.getFrameAtTime(timeInMicroseconds) } }

    /**
     * Throws when the key has no value, because !! rejects the null.
     */
    private fun metadata(key: Int) = retrieve { it.extractMetadata(key)!!.toLong() }

    private fun <T> retrieve(read: (MediaMetadataRetriever) -> T) = MediaMetadataRetriever().use {
        it.setDataSource(path)
        read(it)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(path)

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoSource> {
            override fun createFromParcel(source: Parcel) = VideoSource(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<VideoSource>(size)
        }
    }
}
