/*
 * Declares an activity-scoped Dagger subcomponent that builds from EquipmentModule and injects
 * EquipmentFragment.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentFragment
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [(EquipmentModule::class)])
interface EquipmentComponent {

    fun inject(equipmentFragment: EquipmentFragment)

}
