/*
 * Presenter contract for the phone-call screen: submits a registration built from the user's
 * profile, location and ids, and fetches remote configuration.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register.ui

import android.location.Location

import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralPresent
import cat.gencat.mobi.sem.model.entity.profile.Profile

interface PhoneCallFragmentPresenter : GeneralPresent {

    fun doRegister(gcmRegistrationId: String, location: Location?, user: Profile, registryId: String, videoCall: String)

    fun getConfig()

}
