/*
 * Declares three error callbacks for views, each receiving the ErrorType that occurred.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType

interface GeneralView {
    fun onResultError(type: ErrorType)
    fun onMalFormattedCall(type: ErrorType)
    fun noConnectionError(type: ErrorType)
}
