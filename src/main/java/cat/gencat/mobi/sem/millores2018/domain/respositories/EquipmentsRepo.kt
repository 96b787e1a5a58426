/*
 * Declares how the domain layer asks for equipment data as Observables. getEquipments emits lists
 * of mapped domain BaseEquipment items, while getDeas emits raw DEADto lists from the data layer,
 * and each call takes its own request parameters.
 */
package cat.gencat.mobi.sem.millores2018.domain.respositories

import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEAsRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment

import io.reactivex.Observable

interface EquipmentsRepo {

    /**
     * @param equipmentParams: equipmentRequestParams
     * @return List<BaseEquipment>
     */
    fun getEquipments(equipmentParams: EquipmentRequestParams): Observable<List<BaseEquipment>>

    /**
     * @param deasRequestParams: DEAsRequestParams
     * @return List<DEADto>
     */
    fun getDeas(deasRequestParams: DEAsRequestParams): Observable<List<DEADto>>
}
