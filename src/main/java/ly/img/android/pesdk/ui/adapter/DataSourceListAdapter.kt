/*
 * Adapts a fixed item list for an adapter view. Each item's layout is inflated anew and bound
 * through a view holder built reflectively from the item's holder class.
 */
package ly.img.android.pesdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import ly.img.android.pesdk.ui.panels.item.AbstractItem

class DataSourceListAdapter(private val items: List<AbstractItem>) : BaseAdapter() {
    var selectedItem: AbstractItem? = null

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    @Suppress("UNCHECKED_CAST")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val view = LayoutInflater.from(parent.context).inflate(item.layout, parent, false)
        // The holder class needs a public constructor taking a View; a null holder class throws.
        val holder = item.viewHolderClass!!.getConstructor(View::class.java).newInstance(view) as DataSourceViewHolder<AbstractItem, *>
        holder.bindData(item)
        // Only a selectable item that equals selectedItem is shown as selected.
        holder.setSelectedState(item.isSelectable && item == selectedItem)
        return view
    }

    abstract class DataSourceViewHolder<T, D>(val view: View) {
        abstract fun bindData(rawItem: T)

        abstract fun setSelectedState(isSelected: Boolean)
    }
}
