/*
 * Supplies the rows of the equipment search ListView and keeps whatever list it is given ordered
 * by ascending distance. The constructor and every later filter result go through setEquipments.
 * getView reuses recycled rows through an EquipmentSearchViewHolder kept in the row's tag.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipmentsearch.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment

class EquipmentSearchAdapter(private val _ctx: Context, equipments: MutableList<BaseEquipment>) : BaseAdapter() {

    private var equipmentsList: MutableList<BaseEquipment> = mutableListOf()

    init {
        setEquipments(equipments)
    }

    fun setEquipments(equipments: MutableList<BaseEquipment>) {
        // The list is adopted, not copied, so sorting below reorders the caller's list too.
        equipmentsList = equipments
        sortEquipmentsByDistance()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return equipmentsList.size
    }

    override fun getItem(position: Int): BaseEquipment {
        return equipmentsList[position]
    }

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var layout = convertView
        var viewHolder: EquipmentSearchViewHolder

        if (layout == null) {
            layout = LayoutInflater.from(_ctx).inflate(R.layout.adapter_equipment, parent, false)
            viewHolder = EquipmentSearchViewHolder(layout)
            layout.tag = viewHolder
        } else {
            // A recycled row already carries its holder, so no findViewById lookups are repeated.
            viewHolder = layout.tag as EquipmentSearchViewHolder
        }

        val equipment = getItem(position)
        viewHolder.decorate(equipment)
        return layout
    }

    private fun sortEquipmentsByDistance() {
        // Float.compare orders ascending, so 0.4 comes before 2.1. sortWith is stable, so equal
        // distances keep their incoming order.
        equipmentsList.sortWith(Comparator { p0, p1 ->
            return@Comparator java.lang.Float.compare(p0.distance, p1.distance)
        })
    }
}
