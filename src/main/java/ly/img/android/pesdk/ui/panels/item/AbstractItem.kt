/*
 * Base for items shown by DataSourceListAdapter, naming their layout and view-holder class.
 * writeToParcel writes nothing at this level, so subclass fields are written only where a subclass
 * does so.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter

abstract class AbstractItem(val name: String?, val thumbnailSource: ImageSource?) : Parcelable {
    typealias ViewHolderType = DataSourceListAdapter.DataSourceViewHolder<*, *>

    abstract val layout: Int
    abstract val viewHolderClass: Class<out ViewHolderType>?
    open val isSelectable = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {}
}
