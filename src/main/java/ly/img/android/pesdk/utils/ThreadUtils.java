/*
 * Runs work on the main thread, inline when already on it and otherwise posted to the main looper.
 * SequencedThreadRunnable runs the tasks sharing a sequence id one at a time, in submission order,
 * on a single-thread executor created the first time that id is used.
 */
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {

    public static void runOnMainThread(MainThreadRunnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract static class MainThreadRunnable implements Runnable {
    }

    public abstract static class SequencedThreadRunnable implements Runnable {
        private static final HashMap<String, Executor> sequences = new HashMap<>();
        private final String sequenceId;

        public SequencedThreadRunnable(String sequenceId) {
            this.sequenceId = sequenceId;
        }

        public void invoke() {
            synchronized (sequences) {
                sequences.computeIfAbsent(sequenceId, id -> Executors.newSingleThreadExecutor()).execute(this);
            }
        }
    }
}
