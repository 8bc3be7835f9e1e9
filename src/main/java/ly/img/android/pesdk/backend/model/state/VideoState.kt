/*
 * Holds the play flag and the current presentation time, dispatching an event on every assignment;
 * the total duration is recomputed from the composition's parts on each read.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** Playback itself is the renderer's, not rebuilt here. */
class VideoState(private val stateHandler: StateHandler) {
    var isPlaying = false
        /**
         * Only startVideo and stopVideo can assign it, and both go through this setter, which
         * dispatches PLAY_STATE.
         */
        private set(value) {
            field = value
            stateHandler.dispatch("VideoState.PLAY_STATE")
        }

    var presentationTimeInNanoseconds = 0L
        set(value) {
            field = value
            stateHandler.dispatch("VideoState.PRESENTATION_TIME")
        }

    val durationInNanoseconds
        get() = stateHandler.get(VideoCompositionSettings::class).videos.sumOf { it.videoSource.durationInNanoseconds }

    fun startVideo() {
        isPlaying = true
    }

    fun stopVideo() {
        isPlaying = false
    }
}
