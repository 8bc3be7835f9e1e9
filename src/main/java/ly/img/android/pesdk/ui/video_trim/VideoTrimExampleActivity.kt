/*
 * Creates a StateHandler, puts the video from the intent's "path" extra into the load state and
 * the composition, then attaches a trim panel to the content view.
 */
package ly.img.android.pesdk.ui.video_trim

import android.app.Activity
import android.os.Bundle
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel

class VideoTrimExampleActivity : Activity() {
    lateinit var stateHandler: StateHandler
    lateinit var panel: VideoTrimToolPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHandler = StateHandler(this)
        // Without the extra, no video is added and the panel opens on an empty composition.
        intent.getStringExtra("path")?.let { VideoSource(it) }?.let {
            stateHandler.get(LoadState::class).videoSource = it
            stateHandler.get(VideoCompositionSettings::class).addVideo(it)
        }
        panel = VideoTrimToolPanel(stateHandler)
        panel.attach(findViewById(android.R.id.content))
    }
}
