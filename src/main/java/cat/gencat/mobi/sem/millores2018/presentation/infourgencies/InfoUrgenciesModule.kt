/*
 * Dagger module that hands out the view given to its constructor and binds the presenter interface
 * to InfoUrgenciesPresenter, both in activity scope.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class InfoUrgenciesModule(private var view: InfoUrgenciesMVP.View) {

    @Provides
    @ActivityScope
    internal fun provideView(): InfoUrgenciesMVP.View {
        return view
    }

    @Provides
    @ActivityScope
    internal fun providePresenter(presenter: InfoUrgenciesPresenter): InfoUrgenciesMVP.Presenter {
        return presenter
    }
}
