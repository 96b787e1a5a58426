/*
 * Maps each ErrorType to a localized message string taken from the given context.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

import android.content.Context
import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType

object ErrorUtils {
    fun getErrorStringByType(context: Context, errorType: ErrorType): String {
        // The when has no else branch, so adding an ErrorType constant will not compile until it
        // is mapped here.
        return when (errorType) {
            ErrorType.NO_INTERNET_CONNECTION -> context.getString(R.string.error_network)

            ErrorType.MAL_FORMATED -> context.getString(R.string.error_service)

            ErrorType.SERVICE_DOWN -> context.getString(R.string.error_data)
        }
    }
}
