/*
 * Holds the inputs for an equipment request: a map from each equipment type to a Boolean flag and
 * a location, on top of the view passed to BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.equipments

import android.location.Location
import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.model.Equipment

/**
 * The map is read-only, but location is a var, so it can be replaced after construction.
 */
class EquipmentRequestParams(generalView: GeneralView,
                             val map: Map<Equipment.EquipmentType, Boolean>,
                             var location: Location) : BaseRequestParams(generalView)
