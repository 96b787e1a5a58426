/*
 * Carries an integer idVideoCall on top of what BaseRequestParams builds from the GeneralView; it
 * has the same shape as AbandonaRequestParams but is a distinct type.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class ObtenirSalaRequestParams(generalView: GeneralView, var idVideoCall: Int)
    : BaseRequestParams(generalView)
