/*
 * Contract between the equipment map screen and its presenter: the presenter takes a per-type
 * selection and the user's location, and answers through onReceiveEquipments.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments.ui

import android.location.Location

import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralPresent
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.model.Equipment

interface EquipmentsMVP {

    interface View : GeneralView {

        fun onReceiveEquipments(equipments: List<BaseEquipment>)
    }

    interface Presenter : GeneralPresent {

        fun getEquipments(mapSelection: Map<Equipment.EquipmentType, Boolean>, userLocation: Location)

        /**
         * Reports whether at least one equipment type in the map is switched on.
         */
        fun hasAnySelection(equipmentToBeShown: Map<Equipment.EquipmentType, Boolean>): Boolean

        fun loadDeas(location: Location)
    }

}
