/*
 * Models one video frame as a list item: the thumbnail handed to AbstractItem is taken from the
 * video source at the frame's time, divided by 1,000 to give microseconds. Identity is the pair of
 * source and time, and the item writes its width, source and time into a Parcel and reads them
 * back through CREATOR.
 */
package ly.img.android.pesdk.ui.widgets

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.video_trim.R

/**
 * Item that represents a single video frame
 *
 * @param [width] The width of the item
 * @param [videoSource] The [VideoSource] the item belongs to
 * @param [timeInNanoseconds] The time in nanoseconds the frame has in the [videoSource]
 */
open class FrameItem(
        var width: Float = 0f,
        private val videoSource: VideoSource,
        val timeInNanoseconds: Long
) : AbstractItem(null, videoSource.getThumbnailImageSource(timeInNanoseconds / 1_000)) {
    override val layout = R.layout.imgly_list_item_video_frame
    /**
     * Items are shown by VideoFrameViewHolder.
     */
    override val viewHolderClass: Class<out ViewHolderType>? = VideoFrameViewHolder::class.java

    override val isSelectable = false

    /**
     * Width is left out of equality, so two items for the same source and time are equal even when
     * their widths differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameItem) return false

        if (videoSource != other.videoSource) return false
        if (timeInNanoseconds != other.timeInNanoseconds) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields as equals so equal items always hash alike.
        return videoSource.hashCode() * 31 + timeInNanoseconds.hashCode()
    }

    /**
     * The !! throws if the parcel yields no video source.
     */
    constructor(parcel: Parcel) : this(
            width = parcel.readFloat(),
            videoSource = parcel.readParcelable<VideoSource>(VideoSource::class.java.classLoader)!!,
            timeInNanoseconds = parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(width)
        parcel.writeParcelable(videoSource, flags)
        parcel.writeLong(timeInNanoseconds)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameItem> {
            override fun createFromParcel(source: Parcel): FrameItem = FrameItem(source)
            override fun newArray(size: Int): Array<FrameItem?> = arrayOfNulls(size)
        }
    }
}
