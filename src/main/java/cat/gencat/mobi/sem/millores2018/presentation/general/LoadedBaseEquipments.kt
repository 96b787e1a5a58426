/*
 * Holds, for the whole process, a mutable equipment list and a last known location, both open to
 * any reader or writer.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.location.Location
import cat.gencat.mobi.sem.millores2018.domain.entity.BaseEquipment

object LoadedBaseEquipments {
    var equipments: MutableList<BaseEquipment> = ArrayList()

    var lastKnownLocation = Location("")
}
