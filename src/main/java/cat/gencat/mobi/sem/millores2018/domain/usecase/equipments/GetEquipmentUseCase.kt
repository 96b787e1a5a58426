/*
 * Fetches equipment from EquipmentsRepo and passes the list unchanged to the callback's onResult.
 * The repository already yields List<BaseEquipment>, so the GeneralSubscriber built on the
 * request's generalView accepts every response, and its mapper returns the same list instance
 * rather than a copy.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.equipments

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetEquipmentUseCase(var equipmentsRepo: EquipmentsRepo) : BaseUseCase<List<BaseEquipment>, List<BaseEquipment>>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams, useCaseCallBack: UseCaseCallBack<List<BaseEquipment>>) {
        val equipmentRequestParams = baseRequestParams as EquipmentRequestParams
        val equipments = equipmentsRepo.getEquipments(equipmentRequestParams)
        execute(equipments, object : GeneralSubscriber<List<BaseEquipment>, List<BaseEquipment>>(equipmentRequestParams.generalView) {
            override fun onSuccess(k: List<BaseEquipment>) {
                useCaseCallBack.onResult.invoke(k)
            }

            override fun isValid(t: List<BaseEquipment>) = true
            // This is an identity mapping: the input and output types match, so nothing is
            // filtered or converted before onSuccess.
            override fun mapperResponseDto(t: List<BaseEquipment>) = t
        })
    }

}
