/*
 * Robolectric tests that build the example activity over a fake video and check the trim panel.
 * They cover its animations, the play toggle, the time labels, slider thumbnails and touches, item
 * binding and parcelling, and an animator listener wrapper. Fake videos are registered with the
 * shadow retriever by path, with a duration, one frame counted per 100 ms, and blank 8x8 frames.
 */
package ly.img.android.pesdk.ui.video_trim

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.*
import android.media.MediaMetadataRetriever.*
import android.os.*
import android.view.*
import android.widget.*
import java.time.Duration
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.*
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.widgets.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowMediaMetadataRetriever.*
import org.robolectric.shadows.util.DataSource.toDataSource

@RunWith(RobolectricTestRunner::class)
class VideoTrimTest {
    private fun video(path: String, millis: Long) = path.also {
        val source = toDataSource(path)
        addMetadata(source, METADATA_KEY_DURATION, "$millis")
        // One frame per 100 ms gives 10 fps, e.g. 3000 ms yields 30 frames and 30 * 1e9 / 3e9 =
        // 10.
        addMetadata(source, METADATA_KEY_VIDEO_FRAME_COUNT, "${millis / 100}")
        // Frames are added every 100,000 microseconds, i.e. every 100 ms, across the whole
        // duration.
        for (time in 0 until millis * 1000 step 100_000) addFrame(source, time, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
    }

    private fun start(millis: Long = 3_000) = Robolectric.buildActivity(VideoTrimExampleActivity::class.java,
            Intent().putExtra("path", video("/$millis", millis))).setup().get()

    private val VideoTrimExampleActivity.panelView get() = findViewById<View>(R.id.currentTime).parent as ViewGroup
    private val VideoTrimExampleActivity.videoState get() = stateHandler.get(VideoState::class)
    private val VideoTrimExampleActivity.trimSettings get() = stateHandler.get(TrimSettings::class)

    private fun View.times() = listOf(R.id.currentTime, R.id.duration).map { findViewById<TextView>(it).text.toString() }

    /**
     * Runs posted main-thread work and advances the clock 400 ms so running animations can
     * progress.
     */
    private fun idle() = Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun panelOpensAndDetaches() = with(start()) {
        val panelView = panelView
        idle()
        assertEquals(listOf(1f, 0f), listOf(panelView.alpha, panelView.translationY))
        assertEquals(listOf("0:00", "0:03"), panelView.times())
        panel.detach()
        idle()
        assertNull(panelView.parent)
        // After detach the panel is unregistered, so a time change must leave its labels
        // untouched.
        videoState.presentationTimeInNanoseconds = 2_000_000_000
        assertEquals(listOf("0:00", "0:03"), panelView.times())
    }

    @Test
    fun toggleFollowsPlayState() = with(start()) {
        val toggle = findViewById<ToggleButton>(R.id.playPauseToggle)
        toggle.performClick()
        assertTrue(videoState.isPlaying)
        // Expected: stopping leaves the toggle checked and starting clears it.
        videoState.stopVideo()
        assertTrue(toggle.isChecked)
        videoState.startVideo()
        assertFalse(toggle.isChecked)
        toggle.performClick()
        assertFalse(videoState.isPlaying)
    }

    @Test
    fun timeViewsFollowTimeAndTrim() = with(start(125_500)) {
        trimSettings.startTimeInNanoseconds = 10_000_000_000
        videoState.presentationTimeInNanoseconds = 70_000_000_000
        assertEquals(listOf("1:00", "1:55"), panelView.times())
        videoState.presentationTimeInNanoseconds = 5_000_000_000
        trimSettings.endTimeInNanoseconds = 70_000_000_000
        // 5 s lies before the 10 s start and shows 0:00; the 70 s end gives 60 s, shown as 1:00.
        assertEquals(listOf("0:00", "1:00"), panelView.times())
    }

    @Test
    fun sliderLoadsThumbnailsAndMovesTrimEnds() = with(start()) {
        val slider = panelView.getChildAt(0) as TrimSlider
        slider.draw(Canvas())
        val slots = Math.ceil(slider.width / slider.height.toDouble()).toInt()
        // Waits up to about 5 s for loads to fill every visible slot.
        for (wait in 0..100) if (slider.frameThumbnails.size < slots) Thread.sleep(50)
        assertEquals(slots, slider.frameThumbnails.size)
        // Adding a video must clear the thumbnails.
        stateHandler.get(VideoCompositionSettings::class).addVideo(VideoSource(video("/1", 1_000)))
        assertTrue(slider.frameThumbnails.isEmpty())
        // A load tagged with the previous update id must not store its frame.
        TrimSliderFrameRunnable("0", null, "", slider, 0, slider.frameThumbnailUpdateId - 1).run()
        assertTrue(slider.frameThumbnails.isEmpty())
        for (x in listOf(0.25f, 0.75f)) slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, slider.width * x, 1f, 0))
        // The duration is now 4e9: 25% gives 1e9, nearer the start, and 75% gives 3e9, nearer the
        // untrimmed end at 4e9.
        assertEquals(listOf(1_000_000_000L, 3_000_000_000L), listOf(trimSettings.startTimeInNanoseconds, trimSettings.endTimeInNanoseconds))
    }

    @Test
    fun frameItemsBindThroughAdapterAndParcel() {
        val source = VideoSource(video("/1", 1_000))
        // Widths 40.4 and 60 are expected to become layout widths 40 and 60.
        val items = listOf(FrameItem(40.4f, source, 0), FrameItem(60f, source, 100_000_000))
        val views = items.indices.map { DataSourceListAdapter(items).getView(it, null, FrameLayout(RuntimeEnvironment.getApplication())) as ImageSourceView }
        assertEquals(listOf(40, 60), views.map { it.layoutParams.width })
        views[0].layout(0, 0, 40, 64)
        // After layout at 40 px, the bitmap is scaled to the view width.
        assertEquals(40, views[0].drawable.intrinsicWidth)
        val copy = Parcel.obtain().run { items[1].writeToParcel(this, 0); setDataPosition(0); FrameItem.CREATOR.createFromParcel(this) }
        assertEquals(listOf(items[1], 60f), listOf(copy, copy.width))
        // Expected equality here ignores width: a width-1 item equals the width-40.4 one.
        assertEquals(FrameItem(1f, source, 0), items[0])
    }

    @Test
    fun animatorUpdatesReachLambda() {
        val values = ArrayList<Any>()
        // The last value the wrapped listener sees must be the end value 1.
        ValueAnimator.ofFloat(0f, 1f).apply { addUpdateListener(ValueAnimatorUpdateListener { values.add(it.animatedValue) }) }.start()
        idle()
        assertEquals(1f, values.last())
    }
}
