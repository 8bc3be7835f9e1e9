/*
 * Declares the main-thread handler that $EventSet.callEvent invokes for PRESENTATION_TIME.
 */
package ly.img.android.events;

public class $EventCall_VideoState_PRESENTATION_TIME {
    public interface MainThread<T> {
        void $callEvent_VideoState_PRESENTATION_TIME_MAIN_TREAD(T object, boolean requestRepaint);
    }
}
