package cat.gencat.mobi.sem.millores2018.domain.usecase

/**
 * CallBack for a Use case execution
 */
class UseCaseCallBack<T>(val onResult: (T) -> Unit)
