package ly.img.android.pesdk.ui.widgets

import java.util.concurrent.TimeUnit
import kotlin.concurrent.write
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.convert

/**
 * A [ThreadUtils.SequencedThreadRunnable] that loads the thumbnail of a given frame number for a [TrimSlider].
 *
 * @param [sequenceId] The id of the sequence this runnable should run in
 * @param [trimSlider] The slider that requested the update
 * @param [frameId] The number of the frame that should be loaded
 * @param [updateId] The id of the update. The thumbnail is only stored while it matches the slider's current update id.
 */
class TrimSliderFrameRunnable(
    private val id: String,
    private val reference: Any?,
    sequenceId: String,
    private val trimSlider: TrimSlider,
    private val frameId: Int,
    private val updateId: Int
) : ThreadUtils.SequencedThreadRunnable(sequenceId) {
    override fun run() {
        // Turns the frame number into a timeline time. For example, frame 45 at 30 fps gives
        // 45_000_000_000 / 30 = 1_500_000_000 ns.
        val presentationTimeInNanoseconds = (frameId.convert(TimeUnit.SECONDS,
                TimeUnit.NANOSECONDS) / trimSlider.frameRate)

        var selectedPart = trimSlider.getPartAtNanoTime(presentationTimeInNanoseconds)

        // Skips decoding when the slider has already moved on to a newer update, so stale requests
        // cost nothing.
        if (selectedPart != null && trimSlider.frameThumbnailUpdateId == updateId) {
            val selectedVideo = trimSlider.selectedVideo
            // With no selected video, the timeline time is mapped into the part's own time. With
            // one, the timeline time is used directly.
            val frameTimeInMicroseconds = if (selectedVideo == null) {
                selectedPart.getInternalPresentationTimeInNano(presentationTimeInNanoseconds)
                    .convert(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS)
            } else {
                presentationTimeInNanoseconds.convert(TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS)
            }

            val thumbnailImage = selectedPart.videoSource
                    .getThumbnailImageSource(frameTimeInMicroseconds)

            // Decodes a square bitmap with the slider's height as its side length.
            val createdBitmap = thumbnailImage.getBitmap(trimSlider.height, trimSlider.height, true)

            if (createdBitmap != null) {
                trimSlider.frameMapLock.write {
                    // Checked again under the write lock, because the update id can change while
                    // the bitmap is being decoded.
                    if (trimSlider.frameThumbnailUpdateId == updateId) {
                        trimSlider.frameThumbnails[frameId] = createdBitmap
                        trimSlider.frameThumbnailLoading.remove(frameId)
                    }
                }
            }
        }
        // Invalidates even when nothing was stored. postInvalidate is needed because this runs off
        // the UI thread.
        trimSlider.postInvalidate()
    }
}
