/*
 * Shows a FrameItem by putting its thumbnail source into an ImageSourceView with lazy updating on,
 * and sizing the view to the item's width.
 */
package ly.img.android.pesdk.ui.widgets

import android.view.View
import kotlin.math.roundToInt
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.video_trim.R

open class VideoFrameViewHolder(v: View) : DataSourceListAdapter.DataSourceViewHolder<FrameItem, Void?>(v) {
    private val contentHolder = v.findViewById<ImageSourceView>(R.id.contentHolder).apply {
        isLazyUpdate = true
    }

    override fun setSelectedState(isSelected: Boolean) {
    }

    override fun bindData(rawItem: FrameItem) {
        contentHolder.imageSource = rawItem.thumbnailSource
        // A fractional width is rounded to the nearest whole pixel.
        contentHolder.layoutParams.width = rawItem.width.roundToInt()
    }
}
