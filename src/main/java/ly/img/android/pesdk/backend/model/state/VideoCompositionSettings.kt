/*
 * Keeps the ordered list of video parts on one timeline and announces changes to it. Adding a
 * video appends a part, then dispatches the list-changed and start-time events.
 */
package ly.img.android.pesdk.backend.model.state

import java.util.concurrent.CopyOnWriteArrayList
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class VideoCompositionSettings(stateHandler: StateHandler) : Settings<VideoCompositionSettings>(stateHandler) {
    val videos = CopyOnWriteArrayList<VideoPart>()

    fun addVideo(videoSource: VideoSource) {
        // The start is the total duration before this add, because VideoState sums the list before
        // the append; e.g. after a 3 s clip, the next clip starts at 3e9 ns.
        videos.add(VideoPart(videoSource, stateHandler.get(VideoState::class).durationInNanoseconds))
        stateHandler.dispatch("VideoCompositionSettings.VIDEO_LIST_CHANGED")
        stateHandler.dispatch("VideoCompositionSettings.VIDEO_START_TIME")
    }

    class VideoPart(val videoSource: VideoSource, val startTimeInNanoseconds: Long) {
        fun getInternalPresentationTimeInNano(timelineTimeInNanoseconds: Long) = timelineTimeInNanoseconds - startTimeInNanoseconds
    }
}
