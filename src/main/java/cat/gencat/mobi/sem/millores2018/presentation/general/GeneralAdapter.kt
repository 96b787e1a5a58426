/*
 * Base RecyclerView adapter that holds its own list of BaseItem values. Each item's type selects
 * its view holder through getViewHolder. Binding calls decorate and then marks the first and last
 * rows.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem

abstract class GeneralAdapter<T : BaseItem> : RecyclerView.Adapter<GeneralViewHolder<T>>() {
    var listData: MutableList<T> = ArrayList()

    /**
     * The caller's elements are copied into listData, and the whole list is then redrawn.
     */
    open fun setList(list: MutableList<T>) {
        listData.clear()
        listData.addAll(list)

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return listData[position].type
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: GeneralViewHolder<T>, position: Int) {
        holder.decorate(listData[position], position)
        // These are independent checks, so in a one-item list position 0 gets both modifyFirstItem
        // and modifyLastItem.
        if (position == 0)
            holder.modifyFirstItem(listData[position], position)
        if (position == listData.size - 1)
            holder.modifyLastItem(listData[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder<T> {
        return getViewHolder(parent, viewType)
    }

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder<T>
}
