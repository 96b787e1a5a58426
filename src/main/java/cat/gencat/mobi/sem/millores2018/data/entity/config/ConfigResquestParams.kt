/*
 * Parameter class that adds nothing to BaseRequestParams. It only forwards the GeneralView to the
 * base constructor.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.config

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class ConfigResquestParams (generalView: GeneralView) : BaseRequestParams(generalView)
