/*
 * Routes four main-thread events to a VideoTrimToolPanel. A play-state change refreshes its play
 * state, while changes to presentation time, trim or the video list refresh its time views. When a
 * panel registers, it replays whichever refresh matches events already dispatched, so a panel that
 * registers late still starts current. callEvent reaches the handlers below by name through the
 * (Object, boolean) bridge of each generic interface.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_TrimSettings_TRIM_TIME;
import ly.img.android.events.$EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED;
import ly.img.android.events.$EventCall_VideoState_PLAY_STATE;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

public class $VideoTrimToolPanel_EventAccessor extends $EventSet implements
        $EventCall_VideoState_PLAY_STATE.MainThread<VideoTrimToolPanel>,
        $EventCall_VideoState_PRESENTATION_TIME.MainThread<VideoTrimToolPanel>,
        $EventCall_TrimSettings_TRIM_TIME.MainThread<VideoTrimToolPanel>,
        $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED.MainThread<VideoTrimToolPanel> {

    /**
     * No events are handled synchronously or on a worker thread.
     */
    private static final String[] synchronyEventNames = new String[]{
    };
    /**
     * callEvent drops any event missing from this list, so a handler whose name is absent here is
     * never reached.
     */
    private static final String[] mainThreadEventNames = new String[]{
            "VideoState.PLAY_STATE",
            "VideoState.PRESENTATION_TIME",
            "TrimSettings.TRIM_TIME",
            "VideoCompositionSettings.VIDEO_LIST_CHANGED"
    };
    private static final String[] workerThreadEventNames = new String[]{
    };

    @Override
    public synchronized void add(Object objectToAdd) {
        // The cast throws for any listener that is not a VideoTrimToolPanel.
        final VideoTrimToolPanel object = (VideoTrimToolPanel) objectToAdd;
        super.add(object);

        // initStates names every event dispatched before this registration, shared from
        // StateHandler.
        if (initStates.contains("VideoState.PLAY_STATE")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updatePlayState();
                }
            });
        }

        // The three events share one refresh, so at most one updateTimeViews is queued, however
        // many of them were seen.
        if (initStates.contains("VideoState.PRESENTATION_TIME") ||
                initStates.contains("TrimSettings.TRIM_TIME") ||
                initStates.contains("VideoCompositionSettings.VIDEO_LIST_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateTimeViews();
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

    @Override
    public void $callEvent_VideoState_PLAY_STATE_MAIN_TREAD(VideoTrimToolPanel object, boolean requestRepaint) {
        object.updatePlayState();
    }

    @Override
    public void $callEvent_VideoState_PRESENTATION_TIME_MAIN_TREAD(VideoTrimToolPanel object, boolean requestRepaint) {
        object.updateTimeViews();
    }

    @Override
    public void $callEvent_TrimSettings_TRIM_TIME_MAIN_TREAD(VideoTrimToolPanel object, boolean requestRepaint) {
        object.updateTimeViews();
    }

    @Override
    public void $callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED_MAIN_TREAD(VideoTrimToolPanel object, boolean requestRepaint) {
        object.updateTimeViews();
    }
}
