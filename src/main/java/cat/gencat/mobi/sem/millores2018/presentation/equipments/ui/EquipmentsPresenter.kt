/*
 * Loads the selected equipments for a location and pushes them to the view. getEquipments stores
 * the selection and location and empties the shared dataList. It then runs the DEA load chained
 * into the plain load, or the plain load alone. Both callbacks append to dataList, and only the
 * plain load's callback hands the list to the view.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui

import android.content.Context
import android.location.Location

import cat.gencat.mobi.sem.millores2018.data.entity.equipments.DEAsRequestParams
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentRequestParams
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetDeasUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.equipments.GetEquipmentUseCase
import cat.gencat.mobi.sem.model.Equipment
import javax.inject.Inject

class EquipmentsPresenter @Inject constructor (var view: EquipmentsMVP.View,
                                               var getEquipmentUseCase: GetEquipmentUseCase,
                                               var getDeas: GetDeasUseCase,
                                               val context: Context) : EquipmentsMVP.Presenter {

    /**
     * Set only by getEquipments and read by both loads, so calling loadDeas before getEquipments
     * throws on the uninitialised userLocation.
     */
    private lateinit var mapSelection: Map<Equipment.EquipmentType, Boolean>
    private lateinit var userLocation: Location
    private var dataList = mutableListOf<BaseEquipment>()

    override fun getEquipments(mapSelection: Map<Equipment.EquipmentType, Boolean>, userLocation: Location) {
        this.mapSelection = mapSelection
        this.userLocation = userLocation
        // Clearing stops earlier results mixing in. With DEAS selected, 3 DEAs plus 5 other
        // equipments reach the view as one list of 8.
        dataList.clear()
        if (mapSelection[Equipment.EquipmentType.DEAS] == true) {
            loadDeas(userLocation)
        } else {
            loadPlainEquipments()
        }
    }


    /**
     * Returns true if any value is true; an empty map, or one holding only false values, gives
     * false.
     */
    override fun hasAnySelection(equipmentToBeShown: Map<Equipment.EquipmentType, Boolean>): Boolean {
        var value = false
        for ((_, entry) in equipmentToBeShown.entries) {
            if (entry && !value) {
                value = entry
            }
        }

        return value
    }

    private fun loadPlainEquipments() {
        val params = EquipmentRequestParams(view, mapSelection, userLocation)
        getEquipmentUseCase.performUseCase(params, UseCaseCallBack<List<BaseEquipment>> {
            dataList.addAll(it)
            // The view receives the presenter's own list, which the next getEquipments call
            // clears.
            view.onReceiveEquipments(dataList)
        })
    }

    override fun unSubscribe() {
        getEquipmentUseCase.unSubscribe()
        getDeas.unSubscribe()
    }

    // DEAs are loaded first, then the rest of the selected equipments
    override fun loadDeas(location: Location) {
        val params = DEAsRequestParams(view, userLocation)
        getDeas.performUseCase(params, UseCaseCallBack<List<BaseEquipment>> {
            dataList.addAll(it)
            loadPlainEquipments()
        })
    }

}
