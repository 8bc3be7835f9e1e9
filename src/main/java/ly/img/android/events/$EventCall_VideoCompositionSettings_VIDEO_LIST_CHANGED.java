/*
 * Main-thread handler for list changes; T erases to Object, which matches callEvent's reflective
 * lookup by (Object, boolean).
 */
package ly.img.android.events;

public class $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED {
    public interface MainThread<T> {
        void $callEvent_VideoCompositionSettings_VIDEO_LIST_CHANGED_MAIN_TREAD(T object, boolean requestRepaint);
    }
}
