/*
 * Loads DEAs from EquipmentsRepo and returns, through the callback's onResult, only those that
 * MapUtils keeps for the request location, each rebuilt as a DEAView. performUseCase casts the
 * params and passes the repository observable to the inherited execute. The anonymous
 * GeneralSubscriber's mapperResponseDto then filters and converts the DTOs before onSuccess hands
 * the finished list on.
 */
package cat.gencat.mobi.sem.millores2018.domain.usecase.equipments

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEADto
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEAsRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.entity.DEAView
import cat.gencat.mobi.sem.millores2018.domain.respositories.EquipmentsRepo
import cat.gencat.mobi.sem.millores2018.domain.usecase.BaseUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.reactive.GeneralSubscriber

class GetDeasUseCase(var equipmentsRepo: EquipmentsRepo) : BaseUseCase<List<DEADto>, List<BaseEquipment>>() {

    override fun performUseCase(baseRequestParams: BaseRequestParams, useCaseCallBack: UseCaseCallBack<List<BaseEquipment>>) {
        // Throws ClassCastException if any other BaseRequestParams subtype is passed.
        val deasRequestParams = baseRequestParams as DEAsRequestParams
        val equipments = equipmentsRepo.getDeas(deasRequestParams)
        execute(equipments, object : GeneralSubscriber<List<DEADto>, List<BaseEquipment>>(deasRequestParams.generalView) {
            override fun onSuccess(k: List<BaseEquipment>) {
                useCaseCallBack.onResult.invoke(k)
            }

            override fun isValid(t: List<DEADto>) = true
            override fun mapperResponseDto(oldDEAList: List<DEADto>): List<BaseEquipment> {
                // Declared with the BaseEquipment element type so the result matches the use
                // case's output type; if the filter keeps nothing, an empty list is returned.
                val deaList = ArrayList<BaseEquipment>()
                // Keep only the DEAs near the requested location and convert them to views
                val listFiltrada = MapUtils.filterEquipmentsByLocation(oldDEAList, deasRequestParams.location)
                listFiltrada.forEach { bean ->
                    val deaView = DEAView("DEA", bean.codCrc, bean.adresa, bean.municipi, bean.abscisa, bean.ordenada, "")
                    deaView.type =  MapUtils.convertID("DEA")
                    deaList.add(deaView)
                }
                return deaList
            }
        })
    }

}
