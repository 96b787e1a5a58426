/*
 * Holds the @Named qualifier strings that pair providers with their injection points, so both
 * sides must use the same constant.
 */
package cat.gencat.mobi.sem.millores2018.di

class NamedProperties {
    companion object {
        const val BASE_URL_REST = "NamedBaseUrlRest"
        const val BASE_URL_INFOURGENCIES = "NamedBaseUrlInfoUrgencies"
        const val BASE_URL = "NamedBaseUrl"
        const val BASE_URL_YOUTUBE = ""
        const  val RETROFIT_REST = "RetrofitRest"
        const  val RETROFIT_INFOURGENCIES = "RetrofitInfoUrgencies"
        const  val RETROFIT_EQUIPMENTS = "RetrofitEquipments"
    }

    /**
     * Constructing the class always throws, so read the companion constants instead.
     */
    init {
        throw AssertionError("NamedProperties can't be instantiated")
    }
}
