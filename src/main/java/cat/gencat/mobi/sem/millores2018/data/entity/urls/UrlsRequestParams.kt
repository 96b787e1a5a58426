/*
 * Has no fields of its own; everything it carries comes from passing the GeneralView up to
 * BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.urls

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class UrlsRequestParams(generalView: GeneralView) : BaseRequestParams(generalView)
