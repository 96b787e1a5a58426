/*
 * Carries the same three device fields and defaults as DadesDispositiuRequest. The GeneralView
 * argument is handed straight to the BaseRequestParams constructor and is not kept as a property
 * of this class.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class DadesDispositiuRequestParams (generalView: GeneralView,
                                    var telefon: String? = "",
                                    var deviceid: String? = "",
                                    var devicetype: String? = "0") : BaseRequestParams(generalView)
