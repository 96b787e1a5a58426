/*
 * Base view holder for GeneralAdapter. decorate runs on every bind, and the optional hooks run
 * only for the list's first and last positions.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem

abstract class GeneralViewHolder<T : BaseItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var rootView: View

    abstract fun decorate(item: T, position: Int)
    open fun modifyFirstItem(item: T, position: Int) {
        //Optional override
    }
    open fun modifyLastItem(item: T, position: Int) {
        //Optional override
    }

    init {
        // Exposes the item view under its own name for subclasses.
        rootView = itemView
    }

}
