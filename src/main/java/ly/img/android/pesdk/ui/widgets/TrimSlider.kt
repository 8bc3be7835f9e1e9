/*
 * Draws a strip of frame thumbnails, dims the areas outside the trim window, draws a playhead
 * line, and moves the nearer trim end on touch. It takes its StateHandler from the context chain
 * and is registered for events only while attached. Thumbnails are keyed by frame number and
 * requested through TrimSliderFrameRunnable. The write lock guards both the map and the loading
 * set, and each request carries the update id that a list change bumps.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.ceil
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class TrimSlider(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val stateHandler = StateHandler.findInViewContext(context)
    private val videoState = stateHandler.get(VideoState::class)
    private val trimSettings = stateHandler.get(TrimSettings::class)
    private val videos = stateHandler.get(VideoCompositionSettings::class).videos
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val playheadPaint = Paint().apply { color = -1; strokeWidth = 4f }

    val frameMapLock = ReentrantReadWriteLock()
    val frameThumbnails = HashMap<Int, Bitmap>()
    val frameThumbnailLoading = HashSet<Int>()

    @Volatile
    var frameThumbnailUpdateId = 0

    var selectedVideo: VideoCompositionSettings.VideoPart? = null

    /**
     * Frame rate of selectedVideo or of the part at time 0, or 30 when there are no parts.
     */
    val frameRate get() = getPartAtNanoTime(0)?.videoSource?.frameRate ?: 30

    private val duration get() = selectedVideo?.videoSource?.durationInNanoseconds ?: videoState.durationInNanoseconds

    /**
     * A negative end means untrimmed, so the full duration is used.
     */
    private val end get() = trimSettings.endTimeInNanoseconds.let { if (it < 0) duration else it }

    /**
     * Picks the last part starting at or before the time, e.g. with parts at 0 and 3e9, time 4e9
     * picks the second.
     */
    fun getPartAtNanoTime(timeInNanoseconds: Long) = selectedVideo ?: videos.lastOrNull { it.startTimeInNanoseconds <= timeInNanoseconds }

    fun updateVideoList() {
        frameMapLock.write {
            frameThumbnailUpdateId++
            frameThumbnails.clear()
            frameThumbnailLoading.clear()
        }
        invalidate()
    }

    fun onUpdateCurrentTime() = invalidate()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateHandler.registerSettingsEventListener(this)
    }

    override fun onDetachedFromWindow() {
        stateHandler.unregisterSettingsEventListener(this)
        super.onDetachedFromWindow()
    }

    private fun xOf(timeInNanoseconds: Long) = timeInNanoseconds.toFloat() / duration * width

    override fun onDraw(canvas: Canvas) {
        val duration = duration
        if (duration <= 0 || height == 0) return
        val side = height.toFloat()
        // Slots are squares as tall as the view, e.g. 1000 px wide by 64 tall gives ceil(15.625) =
        // 16.
        val slots = ceil(width / side).toInt()
        frameMapLock.write {
            for (slot in 0 until slots) {
                // Frame at the slot's start time, e.g. slot 4 of 16 over 3e9 ns is 750,000,000 ns,
                // which at 100 fps is frame 75.
                val frameId = (slot * duration / slots * frameRate / 1_000_000_000L).toInt()
                val thumbnail = frameThumbnails[frameId]
                if (thumbnail != null) {
                    canvas.drawBitmap(thumbnail, null, RectF(slot * side, 0f, (slot + 1) * side, side), null)
                } else if (frameThumbnailLoading.add(frameId)) {
                    TrimSliderFrameRunnable("$frameId", null, "TrimSlider", this, frameId, frameThumbnailUpdateId).invoke()
                }
            }
        }
        canvas.drawRect(0f, 0f, xOf(trimSettings.startTimeInNanoseconds), side, dimPaint)
        canvas.drawRect(xOf(end), 0f, width.toFloat(), side, dimPaint)
        val playheadX = xOf(videoState.presentationTimeInNanoseconds)
        canvas.drawLine(playheadX, 0f, playheadX, side, playheadPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps x to a time clamped to [0, duration], e.g. 25% of a 4e9 duration gives 1e9.
        val time = (event.x / width * duration).toLong().coerceIn(0, duration)
        // The nearer end moves, and a tie goes to the start.
        if (abs(time - trimSettings.startTimeInNanoseconds) <= abs(end - time)) {
            trimSettings.startTimeInNanoseconds = time
        } else {
            trimSettings.endTimeInNanoseconds = time
        }
        return true
    }
}
