/*
 * Registers the video-trim UI classes in the event accessor map that is shared with the core
 * events package, pairing each listener class with its accessor class. The first static block
 * reads the other packages' maps so that their classes are initialized and their entries exist
 * before this class adds its two entries to the same HashMap.
 */
package ly.img.android.pesdk.ui.video_trim.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;
import ly.img.android.pesdk.ui.widgets.$TrimSlider_EventAccessor;
import ly.img.android.pesdk.ui.widgets.TrimSlider;

/**
 * This is an collection class for all event accessor events.
 */
public final class $EventAccessorMap {
    static {
        // Reading a static field forces that class's static initializer to run.
        ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap.classAccessorsMap.size();
    }

    // Shared with the core event accessor map
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

    static {
        classAccessorsMap.put(VideoTrimToolPanel.class, $VideoTrimToolPanel_EventAccessor.class);
        classAccessorsMap.put(TrimSlider.class, $TrimSlider_EventAccessor.class);
    }
}
