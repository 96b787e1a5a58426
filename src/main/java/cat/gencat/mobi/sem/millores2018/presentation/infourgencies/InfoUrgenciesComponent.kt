/*
 * Dagger subcomponent scoped to one activity and built with InfoUrgenciesModule. It can inject
 * into InfoUrgenciesActivity and EquipmentDetailMapActivity, and InfoUrgenciesActivity obtains it
 * through applicationComponent.plus.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.equipmentmapdetail.EquipmentDetailMapActivity
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [InfoUrgenciesModule::class])
interface InfoUrgenciesComponent {

    fun inject(equipmentDetailActivity: InfoUrgenciesActivity)
    fun inject(equipmentDetailMapActivity: EquipmentDetailMapActivity)
}
