/*
 * Dagger subcomponent that injects the waiting fragment's presenter. The fragment creates it from
 * the application component through plus, passing a module that holds the view.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragment
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [WaitingVideoCallFragmentModule::class])
interface WaitingVideoCallFragmentComponent {
    fun inject(fragment: WaitingVideoCallFragment)
}
