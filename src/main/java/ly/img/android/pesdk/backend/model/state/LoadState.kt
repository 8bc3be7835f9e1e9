/*
 * Stores the loaded video source; StateHandler.get constructs it reflectively with the
 * StateHandler argument.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class LoadState(stateHandler: StateHandler) {
    var videoSource: VideoSource? = null
}
