/*
 * Callbacks the presenter uses to report registration results, hide progress and warn of an
 * outdated version.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register.ui

import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType

interface PhoneCallFragmentView {

    fun onRegisterResponse(videoCallId: Int)

    fun hideProgressDialog()

    fun onRegisterResponseError(errorType: ErrorType)

    fun showVersionAlert()

}
