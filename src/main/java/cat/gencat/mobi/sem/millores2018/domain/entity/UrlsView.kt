/*
 * Groups six nullable URL strings, so any of them may be absent and readers must check for null.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class UrlsView(

        var urlCalendariVacunes: String?,
        var urlInformacioVacunes: String?,
        var urlFarmaciesGuardia: String?,
        var urlSalut: String?,
        var urlAccessAndroid: String?,
        var urlAccessIos: String?
)
