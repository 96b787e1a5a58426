/*
 * Request parameters for emergency information, adding a provider unit code string to the view
 * passed to BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.infourgencies

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

/**
 * The code is a non-null var, so it can be changed after construction.
 */
class InfoUrgenciesRequestParams(generalView: GeneralView,
                                 var codiUnitatProveidora: String) : BaseRequestParams(generalView)
