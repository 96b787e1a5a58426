/*
 * Builds the parameter object for a registration request from the user's profile, its settings, an
 * optional location fix and the registration identifiers. The public builder sets the deaf flag
 * and the phone, then passes the same object through four helpers, each of which fills its own
 * group of fields. Location and personal fields are filled only when the settings allow it.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

import android.location.Location
import android.location.LocationManager

import cat.gencat.mobi.sem.controller.utils.DateUtils
import cat.gencat.mobi.sem.controller.utils.DeviceUtils
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.model.entity.profile.Profile
import cat.gencat.mobi.sem.model.entity.profile.ProfileSettings

import java.util.Date

class BuildSITREMRequest {

    companion object {
        private const val NETWORK = "T"
        private const val GPS = "G"

        /**
         * Returns a new params object on each call. registryId is written to both deviceid and
         * tag1, and the GCM id goes to tag2.
         */
        fun buildSITREMRequest(
                generalView: GeneralView,
                gcmRegistrationId: String,
                location: Location?,
                user: Profile,
                registryId: String,
                videoCall: String): RegisterRequestParams {
            // Inside this block, this is the user's settings, so the helpers receive this as their
            // ProfileSettings argument.
            with(user.settings) {
                val params = RegisterRequestParams(generalView)

                params.sord_mut = if (user.esPersonaSorda()) "Y" else "N"
                params.tele_mobil = phone.toString()

                addVideoCallInfo(params, videoCall, registryId)
                addLocationInfo(location, this, params)
                addPersonalInfo(user, this, params)
                addTagInfo(params, gcmRegistrationId, registryId)
                return params
            }
        }

        private fun addVideoCallInfo(params: RegisterRequestParams, videoCall: String,
                                     registryId: String) {
            params.videocall = videoCall
            params.deviceid = registryId
        }

        private fun addTagInfo(params: RegisterRequestParams, gcmRegistrationId: String,
                               registryId: String) {
            params.tag1 = registryId
            params.tag2 = gcmRegistrationId
            params.tag3 = "${DeviceUtils.getOSVersion()} - 5.3.2"
        }

        private fun addPersonalInfo(profile: Profile, settings: ProfileSettings, params: RegisterRequestParams) {
            if (settings.isSendPersonalInfoEnabled) {
                params.nom = profile.name
                params.cognoms = profile.surname
                params.dni = profile.nifNie
                params.cip = profile.cip
                params.data_neixement = profile.birthdate
                params.sexe = profile.gender.sitremCode
                // When aaContact is null, tag5 becomes a slash followed by the ICE list text. A
                // non-null aaContact is used as it is, even if it is empty.
                params.tag5 = settings.aaContact ?: "/${settings.sstrICEList}"
                // When the profile has no address, adress keeps its default empty string.
                profile.address?.let { params.adress = it.toString() }
            }
        }

        private fun addLocationInfo(location: Location?, settings: ProfileSettings,
                                    params: RegisterRequestParams) {
            // Both the setting and a non-null fix are required. If either is missing, the
            // coordinates are "0"/"0" and dades_salut is empty. Longitude goes to posicio_x and
            // latitude to posicio_y.
            if (settings.isSendLocationEnabled && location != null) {
                params.posicio_x = location.longitude.toString()
                params.posicio_y = location.latitude.toString()
                params.posicio_marge = location.accuracy
                // This starts as the network code and is replaced by the GPS code only when the
                // provider is GPS_PROVIDER. Any other provider is reported as network.
                params.posicio_tipus = NETWORK
                params.dades_salut = settings.completeReverseLocation ?: ""
                params.tag4 = DateUtils.formatSITREMDate(Date(location.time))
                if (location.provider == LocationManager.GPS_PROVIDER) {
                    params.posicio_tipus = GPS
                }
            } else {
                params.dades_salut = ""
                params.posicio_x = "0"
                params.posicio_y = "0"
            }
        }
    }
}
