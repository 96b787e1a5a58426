/*
 * Implements the phone-call screen presenter by running two use cases and turning their results
 * into view calls. doRegister sends a registration request; an "OK" result stores the returned
 * video call id on the BaseApplication and passes it to the view, while any other result or error
 * hides the progress dialog and reports an ErrorType. getConfig fetches remote configuration and
 * shows a version alert when the installed app version is lower than the one the configuration
 * reports. unSubscribe detaches both use cases.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register.ui

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import cat.gencat.mobi.sem.controller.BaseApplication
import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigResquestParams
import cat.gencat.mobi.sem.millores2018.data.entity.registre.BuildSITREMRequest
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.ConfigView
import cat.gencat.mobi.sem.millores2018.domain.entity.RegisterView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.config.GetConfigUseCase
import cat.gencat.mobi.sem.millores2018.domain.usecase.register.DoRegisterUseCase
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import cat.gencat.mobi.sem.model.entity.profile.Profile

class PhoneCallFragmentPresenterImpl(var view: PhoneCallFragmentView,
                                     var doRegisterUseCase: DoRegisterUseCase,
                                     var getConfigUseCase: GetConfigUseCase,
                                     val context: Context) : PhoneCallFragmentPresenter {

    override fun doRegister(gcmRegistrationId: String, location: Location?, user: Profile, registryId: String, videoCall: String) {

        // The anonymous GeneralView receives the three failure kinds of the request; each one
        // hides the progress dialog before reporting its ErrorType, so every failure path clears
        // the dialog.
        doRegisterUseCase.performUseCase(BuildSITREMRequest.buildSITREMRequest(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                view.hideProgressDialog()
                view.onRegisterResponseError(errorType)
            }

            override fun onMalFormattedCall(errorType: ErrorType) {
                view.hideProgressDialog()
                view.onRegisterResponseError(errorType)
            }

            override fun noConnectionError(errorType: ErrorType) {
                view.hideProgressDialog()
                view.onRegisterResponseError(errorType)
            }
        }, gcmRegistrationId, location, user, registryId, videoCall), UseCaseCallBack{ registerView: RegisterView ->
            /**
             * La resposta del servidor que no sigui "OK" serà considerada un error
             */
            if (registerView.resultat == "OK") {
                (context.applicationContext as BaseApplication).videoCallId = registerView.videoCallId
                view.hideProgressDialog()
                view.onRegisterResponse(registerView.videoCallId)
            } else {
                view.hideProgressDialog()
                // A non-OK result carries no ErrorType of its own, so it is reported as
                // SERVICE_DOWN.
                view.onRegisterResponseError(ErrorType.SERVICE_DOWN)
            }
        })
    }

    /**
     * Both the register and the config use cases are unsubscribed here.
     */
    override fun unSubscribe() {
        doRegisterUseCase.unSubscribe()
        getConfigUseCase.unSubscribe()
    }

    override fun getConfig() {
        getConfigUseCase.performUseCase(ConfigResquestParams(object : GeneralView {
            override fun onResultError(errorType: ErrorType) {
                /**
                 * Errors while fetching the config are ignored
                 */
            }

            override fun onMalFormattedCall(errorType: ErrorType) {
            }

            override fun noConnectionError(errorType: ErrorType) {
            }
        }), UseCaseCallBack {configView: ConfigView ->
            var pName = context.packageName
            // If the package cannot be found the version becomes an empty string, which the check
            // below treats as unknown, so no alert is shown.
            var pVersionName = try {
                context.packageManager.getPackageInfo(pName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
            // The comparison is numeric per dot-separated component: "1.10" sorts after "1.9".
            if (compareVersions(pVersionName!!, configView.versio) < 0 && pVersionName != "") {
                view.showVersionAlert()
            }
        } )
    }

    /**
     * Returns a negative, zero or positive value as a is lower than, equal to or higher than b,
     * stopping at the first component that differs. A missing component counts as "0", so "1.2"
     * equals "1.2.0". When either component is not an integer, the two are compared as text
     * ignoring case; for example "1.2b" against "1.10" compares "2b" with "10" as text, and since
     * '2' sorts after '1', "1.2b" is the higher one.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrElse(i) { "0" }
            val y = pb.getOrElse(i) { "0" }
            val nx = x.toIntOrNull()
            val ny = y.toIntOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y, ignoreCase = true)
            if (c != 0) return c
        }
        return 0
    }
}
