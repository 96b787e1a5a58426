/*
 * Adds a mutable integer idVideoCall to what BaseRequestParams builds from the GeneralView; the
 * caller must supply the id when constructing it.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class AbandonaRequestParams(generalView: GeneralView, var idVideoCall: Int) : BaseRequestParams(generalView)
