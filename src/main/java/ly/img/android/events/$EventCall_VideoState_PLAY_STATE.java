/*
 * Declares the main-thread handler that $EventSet.callEvent invokes for PLAY_STATE.
 */
package ly.img.android.events;

public class $EventCall_VideoState_PLAY_STATE {
    public interface MainThread<T> {
        void $callEvent_VideoState_PLAY_STATE_MAIN_TREAD(T object, boolean requestRepaint);
    }
}
