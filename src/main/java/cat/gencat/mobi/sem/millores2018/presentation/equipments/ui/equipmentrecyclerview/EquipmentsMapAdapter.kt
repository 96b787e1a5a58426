/*
 * Picks a card holder for each view type and hands every holder the same context, click listener
 * and user location. Only the urgencies holder also gets the hospital and primary-care urgencies
 * use cases.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.equipmentrecyclerview

import android.content.Context
import android.location.Location
import android.view.ViewGroup

import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesHospitalUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.infourgencies.GetInfoUrgenciesPrimaryUseCase
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralAdapter
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralViewHolder

class EquipmentsMapAdapter(
    var getInfoUrgenciesHospitalUseCase: GetInfoUrgenciesHospitalUseCase,
    var getInfoUrgenciesPrimaryUseCase: GetInfoUrgenciesPrimaryUseCase,
    var context: Context,
    var listener: EquipmentsMapClickListener,
    var userLocation: Location
) : GeneralAdapter<BaseEquipment>() {

    /**
     * Callbacks the holders fire on taps. EquipmentsMapHolder calls onTransparentClick for its
     * transparent overlay and onCardClick for the card body.
     */
    interface EquipmentsMapClickListener {
        fun onTransparentClick()
        fun onCardClick()
        fun onOpenActivityFromRVClick()
    }

    /**
     * Any view type other than 1 or 3, such as 0 or 2, falls to the else branch and gets the plain
     * EquipmentsMapHolder card without urgencies data.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder<BaseEquipment> =
        when(viewType) {// view types 1 and 3 show the urgencies card
            1 -> EquipmentsUrgenciesMapHolder.createViewHolder(getInfoUrgenciesHospitalUseCase, getInfoUrgenciesPrimaryUseCase, context, parent, userLocation, listener)
            3 -> EquipmentsUrgenciesMapHolder.createViewHolder(getInfoUrgenciesHospitalUseCase, getInfoUrgenciesPrimaryUseCase, context, parent, userLocation, listener)
            else -> EquipmentsMapHolder.createViewHolder(context, parent, listener, userLocation)
        }
}
