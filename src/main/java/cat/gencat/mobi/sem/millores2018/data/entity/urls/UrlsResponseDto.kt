/*
 * Groups six nullable, mutable strings into one value that implements java.io.Serializable, so it
 * can be stored or passed wherever that interface is required.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.urls

import java.io.Serializable

data class UrlsResponseDto(
    var urlCalendariVacunes: String?,
    var urlInformacioVacunes: String?,
    var urlFarmaciesGuardia: String?,
    var urlSalut: String?,
    var urlAccessAndroid: String?,
    var urlAccessIos: String?
) : Serializable
