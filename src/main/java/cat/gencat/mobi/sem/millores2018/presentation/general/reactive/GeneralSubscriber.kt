package cat.gencat.mobi.sem.millores2018.presentation.general.reactive

import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.data.exception.ValidationModelException
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import io.reactivex.observers.DisposableObserver
import java.net.UnknownHostException

/**
 * Observer of a use case's request. Each response T that passes isValid is mapped to K and handed
 * to onSuccess; everything that goes wrong reaches the view as one of its three error callbacks:
 * an unreadable or invalid response as MAL_FORMATED, an unknown host (no network) as
 * NO_INTERNET_CONNECTION and any other failure, HTTP errors included, as SERVICE_DOWN.
 */
abstract class GeneralSubscriber<T, K>(private var generalView: GeneralView) : DisposableObserver<T>() {

    abstract fun onSuccess(k: K)

    /**
     * A null result counts as a malformed response.
     */
    abstract fun mapperResponseDto(t: T): K?

    abstract fun isValid(t: T): Boolean

    fun setView(view: GeneralView) {
        generalView = view
    }

    override fun onNext(t: T) {
        val k: K? = try {
            if (isValid(t)) mapperResponseDto(t) else null
        } catch (e: RuntimeException) {
            // A mapper that cannot read the response is reported like a malformed one.
            null
        }
        if (k != null) {
            onSuccess(k)
        } else {
            notifyError(ValidationModelException("Invalid response: $t"))
        }
    }

    override fun onError(e: Throwable) {
        notifyError(e)
    }

    override fun onComplete() {
    }

    private fun notifyError(e: Throwable) {
        when (e) {
            is ValidationModelException, is JsonParseException, is MalformedJsonException ->
                generalView.onMalFormattedCall(ErrorType.MAL_FORMATED)
            is UnknownHostException -> generalView.noConnectionError(ErrorType.NO_INTERNET_CONNECTION)
            else -> generalView.onResultError(ErrorType.SERVICE_DOWN)
        }
    }
}
