/*
 * Base for event accessors, one per listener class, holding that class's registered listeners in
 * insertion order. callEvent ignores events missing from the subclass's main-thread list.
 * Otherwise it builds the handler name from the event and, on the main thread, reflectively
 * invokes that handler on the accessor once per listener.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import ly.img.android.pesdk.utils.ThreadUtils;

public abstract class $EventSet {
    private final Set<Object> objects = new LinkedHashSet<>();
    protected Set<String> initStates;

    public synchronized void add(Object object) {
        objects.add(object);
    }

    public synchronized void remove(Object object) {
        objects.remove(object);
    }

    public abstract String[] getSynchronyEventNames();

    public abstract String[] getMainThreadEventNames();

    public abstract String[] getWorkerThreadEventNames();

    synchronized void callEvent(String event) {
        if (!Arrays.asList(getMainThreadEventNames()).contains(event)) return;
        // e.g. "TrimSettings.TRIM_TIME" becomes $callEvent_TrimSettings_TRIM_TIME_MAIN_TREAD.
        final String method = "$callEvent_" + event.replace('.', '_') + "_MAIN_TREAD";
        // A snapshot keeps the loop intact if a handler run inline on the main thread adds or
        // removes a listener.
        for (final Object object : objects.toArray()) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    try {
                        $EventSet.this.getClass().getMethod(method, Object.class, boolean.class).invoke($EventSet.this, object, true);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }
}
