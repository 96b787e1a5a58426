/*
 * Supplies the equipment screen's Dagger bindings. The two views given at construction are
 * returned as they are. The interface types of both presenters are bound to their injectable
 * classes, and every binding is activity-scoped.
 */
package cat.gencat.mobi.sem.millores2018.presentation.equipments

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsMVP
import cat.gencat.mobi.sem.millores2018.presentation.equipments.ui.EquipmentsPresenter
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesMVP
import cat.gencat.mobi.sem.millores2018.presentation.infourgencies.InfoUrgenciesPresenter
import dagger.Module
import dagger.Provides

@Module
class EquipmentModule(private var view: EquipmentsMVP.View,
                      private var viewInfoUrgencies: InfoUrgenciesMVP.View) {

    @Provides
    @ActivityScope
    internal fun provideView(): EquipmentsMVP.View {
        return view
    }

    @Provides
    @ActivityScope
    internal fun provideInfoUrgenciesView(): InfoUrgenciesMVP.View {
        return viewInfoUrgencies
    }

    @Provides
    @ActivityScope
    internal fun provideInfoUrgenciesPresenter(presenter: InfoUrgenciesPresenter): InfoUrgenciesMVP.Presenter {
        return presenter
    }

    @Provides
    @ActivityScope
    internal fun providePresenter(presenter: EquipmentsPresenter): EquipmentsMVP.Presenter {
        return presenter
    }

}
