/*
 * Callbacks the waiting-room presenter uses to report room, wait, timeout and leave outcomes.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui

interface WaitingVideoCallFragmentView {

    fun showProgress()

    fun hideProgress()

    fun onObtenirSala()

    fun onObtenirSalaWaiting(tempsRefresc: Int)

    fun onAbandonaResult()

    fun onAbandonaError()

    fun onObtenirSalaTimeOut()

}
