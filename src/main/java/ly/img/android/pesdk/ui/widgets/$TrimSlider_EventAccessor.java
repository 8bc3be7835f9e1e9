/*
 * Routes three video events to a TrimSlider on the main thread: start-time and video-list changes
 * call updateVideoList, and presentation-time changes call onUpdateCurrentTime. The three name
 * arrays tell the event set which dispatch thread each event uses, and only the main-thread list
 * has entries. add registers the slider and posts the matching update when initStates holds that
 * event name.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_START_TIME;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * This is an event accessor class for the event-stack.
 *
 * @see ly.img.android.pesdk.backend.model.state.manager.$EventSet
 */
@Deprecated
public class $TrimSlider_EventAccessor extends $EventSet implements
        $EventCall_VideoCompositionSettings_VIDEO_START_TIME.MainThread<TrimSlider>,
        $EventCall_VideoState_PRESENTATION_TIME.MainThread<TrimSlider>,
        $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED.MainThread<TrimSlider> {

    /**
     * Empty, so no event is delivered synchronously or on a worker thread.
     */
    private static final String[] synchronyEventNames = new String[]{
    };
    private static final String[] mainThreadEventNames = new String[]{
            "VideoCompositionSettings.VIDEO_START_TIME",
            "VideoState.PRESENTATION_TIME",
            "VideoCompositionSettings.VIDEO_LIST_CHANGED"
    };
    private static final String[] workerThreadEventNames = new String[]{
    };

    @Override
    public synchronized void add(Object objectToAdd) {
        // Any object that is not a TrimSlider throws ClassCastException here, before it is
        // registered.
        final TrimSlider object = (TrimSlider) objectToAdd;
        super.add(object);

        if (initStates.contains("VideoState.PRESENTATION_TIME")) {
            // Posted rather than called directly, so the slider is only touched on the main
            // thread, as in the event callbacks below.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onUpdateCurrentTime();
                }
            });
        }

        // Either event leads to one updateVideoList call, not two, because both need the same
        // refresh.
        if (initStates.contains("VideoCompositionSettings.VIDEO_LIST_CHANGED") ||
                initStates.contains("VideoCompositionSettings.VIDEO_START_TIME")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateVideoList();
                }
            });
        }
    }


    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    /**
     * requestRepaint is not used by any of the three callbacks.
     */
    @Override
    public void $callEvent_VideoCompositionSettings_VIDEO_START_TIME_MAIN_TREAD(TrimSlider object, boolean requestRepaint) {
        object.updateVideoList();
    }

    @Override
    public void $callEvent_VideoState_PRESENTATION_TIME_MAIN_TREAD(TrimSlider object, boolean requestRepaint) {
        object.onUpdateCurrentTime();
    }

    @Override
    public void $callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED_MAIN_TREAD(TrimSlider object, boolean requestRepaint) {
        object.updateVideoList();
    }
}
