/*
 * Declares no members of its own and only passes the GeneralView to BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.xatkeys

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class XatKeysRequestParams(generalView: GeneralView) : BaseRequestParams(generalView) {

}
