/*
 * Holds the trim window in nanoseconds; every assignment to either end dispatches TRIM_TIME, even
 * when the value does not change.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class TrimSettings(stateHandler: StateHandler) : Settings<TrimSettings>(stateHandler) {
    var startTimeInNanoseconds = 0L
        set(value) {
            field = value
            stateHandler.dispatch("TrimSettings.TRIM_TIME")
        }

    /**
     * -1 marks an unset end, and TrimSlider then uses the full duration.
     */
    var endTimeInNanoseconds = -1L
        set(value) {
            field = value
            stateHandler.dispatch("TrimSettings.TRIM_TIME")
        }
}
