/*
 * Backs the video trim tool panel: it reads LoadState, VideoState and TrimSettings from the shared
 * StateHandler and lists TrimSettings as the settings its history covers. onAttached looks up the
 * time labels and the play/pause toggle, and the toggle starts or stops playback through
 * VideoState. updatePlayState and updateTimeViews push the current playback and trim state back
 * into those views. The panel fades and slides in and out over 300 ms.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import kotlin.math.floor
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.ui.video_trim.R
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

open class VideoTrimToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

    override val historySettings: Array<out Class<out Settings<*>>> = arrayOf(TrimSettings::class.java)
    private val loadState = stateHandler.get(LoadState::class)
    private val videoState = stateHandler.get(VideoState::class.java)

    /**
     * Length of one frame from the loaded video source, or 1/30 s (33,333,333 ns) when no source
     * is loaded, computed once on first access.
     */
    private val singleFrameDuration: Long by lazy {
        loadState.videoSource?.framesDurationInNanoseconds(1) ?: (1_000_000_000L / 30L)
    }
    private val trimSettings = stateHandler.get(TrimSettings::class.java)
    private var playPauseToggle: ToggleButton? = null
    private var durationTextView: TextView? = null
    private var currentTimeTextView: TextView? = null

    override fun getLayoutResource() = LAYOUT

    final override fun feature(): Feature? {
        return Feature.TRIM
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        durationTextView = panelView.findViewById(R.id.duration)
        currentTimeTextView = panelView.findViewById(R.id.currentTime)

        playPauseToggle = panelView.findViewById(R.id.playPauseToggle)
        // The action follows the live VideoState flag, not the toggle's own checked state, so the
        // two cannot drift apart on a click.
        playPauseToggle?.setOnClickListener {
            if ( videoState.isPlaying) {
                videoState.stopVideo()
            } else {
                videoState.startVideo()
            }
        }
    }

    override fun onDetached() {

    }

    open fun updatePlayState() {
        // The toggle is checked while playback is stopped, for example when isPlaying is false the
        // toggle shows checked.
        playPauseToggle?.isChecked = !videoState.isPlaying
    }

    open fun updateTimeViews() {
        // Playback position is measured from the trim start rather than from the start of the
        // video, and butMin(0) is applied to the difference.
        val currentTime = (videoState.presentationTimeInNanoseconds - trimSettings.startTimeInNanoseconds).butMin(0)
        // A negative trim end is read as no end set, so the full video duration is used; for
        // example, with start 2 s, end -1 and a 10 s video the duration is 8 s.
        val duration = ((if (trimSettings.endTimeInNanoseconds < 0) videoState.durationInNanoseconds else trimSettings.endTimeInNanoseconds) - trimSettings.startTimeInNanoseconds).butMin(0)
        currentTimeTextView?.let {
            // Integer division drops sub-second nanoseconds before the float conversion; for
            // example, 125,700,000,000 ns gives 125, so 2 minutes and 5 seconds.
            val time = (currentTime / 1_000_000_000L).toFloat()
            val minutes = floor(time / 60).toLong()
            val seconds = (time - minutes * 60).toLong()
            it.text = it.resources.getString(R.string.vesdk_trim_current_time, minutes, seconds)

        }
        // Formats the trimmed length with the same minute and second split as the current time
        // above.
        durationTextView?.let {
            val time = (duration / 1_000_000_000L).toFloat()
            val minutes = floor(time / 60).toLong()
            val seconds = (time - minutes * 60).toLong()
            it.text = it.resources.getString(R.string.vesdk_trim_duration, minutes, seconds)
        }
    }

    /**
     * Fades from transparent to opaque while sliding up from one panel height below its resting
     * place; SetHardwareAnimatedViews is attached as the listener for the run.
     */
    override fun createShowAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
            )
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300
        }
    }

    /**
     * Mirror of the show animator: fades out while sliding down by the panel's height over the
     * same 300 ms.
     */
    override fun createExitAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
            )
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300
        }
    }

    companion object {
        /**
         * Identifier string for this tool.
         */
        const val TOOL_ID = "imgly_tool_trim"
        private val LAYOUT = R.layout.imgly_panel_tool_video_trim
    }

}
