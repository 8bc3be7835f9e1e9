/*
 * Shows an ImageSource bitmap at the view's size; in lazy mode it loads only once a width exists
 * and reloads on each size change.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import ly.img.android.pesdk.backend.decoder.ImageSource

class ImageSourceView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var isLazyUpdate = false

    var imageSource: ImageSource? = null
        set(value) {
            field = value
            // A view that is not lazy loads at once, and at width 0 getBitmap returns the bitmap
            // unscaled.
            if (!isLazyUpdate || width > 0) update()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isLazyUpdate) update()
    }

    private fun update() = setImageBitmap(imageSource?.getBitmap(width, height, true))
}
