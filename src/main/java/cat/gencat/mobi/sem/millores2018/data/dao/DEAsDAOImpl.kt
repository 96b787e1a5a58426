/*
 * Caches DEADto lists through NotificationDataStorage, stamped with the save time, and returns
 * them only on the same calendar day. saveEquipments wraps the list in a DEAStorage along with the
 * current time. getEquipmentsSaved reads the stored object and passes it through isFromToday, so
 * data saved on an earlier day is returned as null, just like data that was never stored.
 */
package cat.gencat.mobi.sem.millores2018.data.dao

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.model.DEAStorage
import cat.gencat.mobi.sem.model.datastorage.NotificationDataStorage
import java.util.Calendar

class DEAsDAOImpl:DEAsDAO {


    override fun saveEquipments(context: Context,equipments:List<DEADto>) {
        val deaStorage = DEAStorage()
        deaStorage.equipments = equipments
        // isFromToday later compares this timestamp, so it must be set before the storage object
        // is saved.
        deaStorage.timestamp = System.currentTimeMillis()
        NotificationDataStorage.saveDeasToPreferences(context,deaStorage)
    }

    override fun getEquipmentsSaved(context: Context):DEAStorage?{
        return NotificationDataStorage.getDeasList(context)?.let { deaStorage ->
            if (isFromToday(deaStorage)) {
                deaStorage
            } else {
                null
            }
        }
    }

    override fun isFromToday(deaStorage: DEAStorage): Boolean {
        val calendarDEA = Calendar.getInstance()
        val calendarInstance = Calendar.getInstance()
        calendarDEA.timeInMillis = deaStorage.timestamp
        calendarInstance.timeInMillis = System.currentTimeMillis()
        // Both the year and the day of the year must match, using the device's default time zone.
        // For example, 23:59 on one day and 00:01 on the next fail the check, and the same day of
        // the year in different years is rejected by the year comparison.
        return calendarDEA.get(Calendar.YEAR) == calendarInstance.get(Calendar.YEAR)
                && calendarDEA.get(Calendar.DAY_OF_YEAR) == calendarInstance.get(Calendar.DAY_OF_YEAR)
    }


}
