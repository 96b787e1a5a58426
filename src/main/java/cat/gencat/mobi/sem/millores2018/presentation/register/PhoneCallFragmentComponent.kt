/*
 * Declares an activity-scoped interface whose single inject method takes a PhoneCallFragment.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register

import cat.gencat.mobi.sem.controller.fragment.PhoneCallFragment
import cat.gencat.mobi.sem.millores2018.di.ActivityScope

@ActivityScope
interface PhoneCallFragmentComponent {

    fun inject(phoneCallFragment: PhoneCallFragment)
}
