/*
 * Declares the main-thread handler an accessor implements to receive VIDEO_START_TIME.
 */
package ly.img.android.events;

public class $EventCall_VideoCompositionSettings_VIDEO_START_TIME {
    public interface MainThread<T> {
        void $callEvent_VideoCompositionSettings_VIDEO_START_TIME_MAIN_TREAD(T object, boolean requestRepaint);
    }
}
