/*
 * Loads two kinds of equipment for the app: centres and DEAs. getEquipments turns the map of
 * selected types into a code string, asks EquipmentsApi for centres around the given location,
 * keeps the valid results and converts them to BaseEquipment through EquipmentsMapper. getDeas
 * reads through a cache: it returns the list DEAsDAO has stored, or fetches it from RestApi and
 * stores it first. The two methods share no state, and in this code context is used only for DAO
 * calls.
 */
package cat.gencat.mobi.sem.millores2018.data.repository

import android.content.Context
import cat.gencat.mobi.sem.millores2018.data.api.EquipmentsApi
import cat.gencat.mobi.sem.millores2018.data.api.RestApi
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAO
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEAsRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.mapper.EquipmentsMapper
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo
import cat.gencat.mobi.sem.model.Equipment
import io.reactivex.Observable

class EquipmentsRepoImpl(
        val equipmentsApi: EquipmentsApi,
        val context: Context,
        val equipmentsMapper: EquipmentsMapper,
        val deAsDAO: DEAsDAO,
        val restApi: RestApi
) : EquipmentsRepo {

    /**
     * The search radius is sent to the API as text and is the same on every call.
     */
    private val radius = "50"

    /**
     * These constants are compared with EquipmentType.toString() in getID; a type whose name
     * matches none of them maps to an empty code and is dropped.
     */
    private val CANTENCIOCON = "CANTENCIOCON"
    private val CAP = "CAP"
    private val HOSPITAL = "HOSPITAL"
    private val CSOCIOSAN = "CSOCIOSAN"
    private val CENTRESALUTMENTAL = "CENTRESALUTMENTAL"
    private val CADROGODEP = "CADROGODEP"
    private val FARMACIA = "FARMACIA"

    override fun getEquipments(equipmentRequestParams: EquipmentRequestParams): Observable<List<BaseEquipment>> {
        // No centre type selected (DEAs only): nothing to ask the centres service.
        val types = buildEquipmentsStringCall(equipmentRequestParams.map)
        if (types.isEmpty()) return Observable.just(emptyList())
        return equipmentsApi.getEquipments(types,
                equipmentRequestParams.location.latitude.toString(),
                equipmentRequestParams.location.longitude.toString(),
                radius)
                .map {
                    // This replaces the response's results in place, so both parsers below see
                    // only the entries that filterValid keeps.
                    it.resultats = equipmentsMapper.filterValid(it.resultats)
                    val map = equipmentRequestParams.map
                    val list = ArrayList<BaseEquipment>()
                    // A missing XERINGUES key counts as false. When it is true, the list holds the
                    // output of parserEquipmentList first and then the filtered entries from the
                    // same response.
                    list.addAll(when (map[Equipment.EquipmentType.XERINGUES] ?: false) {
                        true -> ArrayList<BaseEquipment>().apply {
                            addAll(equipmentsMapper.parserEquipmentList(it))
                            addAll(equipmentsMapper.parserEquipmentsByFilter(it, map))
                        }
                        false -> equipmentsMapper.parserEquipmentsByFilter(it, map)
                    })
                    list
                }
    }

    // With syringe points selected every type is requested; otherwise the API codes
    // of the selected types (DEAs excluded) are joined with "-".
    private fun buildEquipmentsStringCall(map: Map<Equipment.EquipmentType, Boolean>): String {
        // Example: with CAP and FARMACIA true, HOSPITAL false and DEAS true, the result is
        // "CAP-OFS", joined in the map's iteration order. If only DEAS is true, the result is "",
        // so getEquipments makes no request.
        return if (map[Equipment.EquipmentType.XERINGUES] == true) "TOT"
        else map.map {
            if (it.key != Equipment.EquipmentType.DEAS && it.value) getID(it.key.toString()) else null
        }.filterNotNull().filter { it.isNotEmpty() }.joinToString("-")
    }

    private fun getID(equipmentName: String): String {
        return when {
            equipmentName.equals(CANTENCIOCON) -> "CAC"
            equipmentName.equals(CAP) -> "CAP"
            equipmentName.equals(HOSPITAL) -> "XHUP"
            equipmentName.equals(CSOCIOSAN) -> "SOC"
            equipmentName.equals(CENTRESALUTMENTAL) -> "SMD"
            equipmentName.equals(CADROGODEP) -> "CAS"
            equipmentName.equals(FARMACIA) -> "OFS"
            else -> ""
        }
    }

    override fun getDeas(deasRequestParams: DEAsRequestParams): Observable<List<DEADto>> {
        // The saved list is read when getDeas is called, not on subscription. Once any list is
        // saved, this method makes no network call.
        val equipmentSaved = deAsDAO.getEquipmentsSaved(context)
        return if (equipmentSaved == null) {
            restApi.getDEAs().map {
                // The list is stored only when the observable is subscribed to and emits, on
                // whatever thread that happens.
                deAsDAO.saveEquipments(context, it.dea)
                it.dea
            }
        } else {
            Observable.just(equipmentSaved.equipments)
        }
    }

}
