/*
 * Dagger module that binds the view handed in at construction as PhoneCallFragmentView and exposes
 * PhoneCallFragmentPresenterImpl as PhoneCallFragmentPresenter, both under ActivityScope so one
 * instance of each is shared within that scope.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenter
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenterImpl
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentView
import dagger.Module
import dagger.Provides

@Module
class PhoneCallFragmentModule(private var view: PhoneCallFragmentView) {


    @ActivityScope
    @Provides
    internal fun provideView(): PhoneCallFragmentView {
        return view
    }

    @ActivityScope
    @Provides
    internal fun providePresenter(presenter: PhoneCallFragmentPresenterImpl): PhoneCallFragmentPresenter {
        return presenter
    }

}
