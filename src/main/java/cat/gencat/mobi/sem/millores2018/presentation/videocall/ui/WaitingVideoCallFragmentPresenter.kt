/*
 * Lets the waiting fragment request a video room or abandon waiting.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall.ui

import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralPresent

interface WaitingVideoCallFragmentPresenter : GeneralPresent {
    fun obtenirSala()
    fun abandona()
}
