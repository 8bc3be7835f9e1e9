/*
 * Wraps a bitmap-producing lambda; getBitmap decodes on every call and scales only when both sizes
 * are positive.
 */
package ly.img.android.pesdk.backend.decoder

import android.graphics.Bitmap

class ImageSource(private val decode: () -> Bitmap?) {
    fun getBitmap(width: Int, height: Int, approxSize: Boolean) =
        decode()?.let { if (width > 0 && height > 0) Bitmap.createScaledBitmap(it, width, height, true) else it }
}
