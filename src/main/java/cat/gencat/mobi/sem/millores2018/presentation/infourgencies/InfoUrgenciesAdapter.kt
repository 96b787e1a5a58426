/*
 * Backs the list in the info urgencies detail screen. GeneralAdapter holds the BaseItem list
 * handed over by setList, and each row, whatever its view type, gets its holder from
 * InfoUrgenciesHolder.createViewHolder.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import android.content.Context
import android.view.ViewGroup
import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralAdapter
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralViewHolder

/**
 * Custom detail urgencies adapter.
 */
class InfoUrgenciesAdapter(var context: Context) : GeneralAdapter<BaseItem>() {

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): GeneralViewHolder<BaseItem> {
        return InfoUrgenciesHolder.createViewHolder(viewGroup)
    }
}
