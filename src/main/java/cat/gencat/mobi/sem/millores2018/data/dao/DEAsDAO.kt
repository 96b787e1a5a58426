/*
 * Contract for storing a list of DEADto entries together with the time they were saved, reading
 * them back, and checking whether a stored batch was saved on the current day.
 */
package cat.gencat.mobi.sem.millores2018.data.dao

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.model.DEAStorage

interface DEAsDAO {
    fun saveEquipments(context: Context, equipments:List<DEADto>)

    fun getEquipmentsSaved(context: Context): DEAStorage?

    fun isFromToday(deaStorage: DEAStorage): Boolean
}
