/*
 * Dagger module for the waiting screen's subcomponent. It hands out the fragment given to its
 * constructor as the view and binds the presenter interface to its implementation.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenter
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenterImpl
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentView
import dagger.Module
import dagger.Provides

@Module
class WaitingVideoCallFragmentModule (private var view: WaitingVideoCallFragmentView) {

    @Provides
    @ActivityScope
    internal fun provideView(): WaitingVideoCallFragmentView {
        return view
    }

    @Provides
    @ActivityScope
    internal fun providePresenter(presenter: WaitingVideoCallFragmentPresenterImpl): WaitingVideoCallFragmentPresenter {
        return presenter
    }
}
