/*
 * Declares the main-thread handler that $EventSet.callEvent invokes for TRIM_TIME.
 */
package ly.img.android.events;

public class $EventCall_TrimSettings_TRIM_TIME {
    public interface MainThread<T> {
        void $callEvent_TrimSettings_TRIM_TIME_MAIN_TREAD(T object, boolean requestRepaint);
    }
}
