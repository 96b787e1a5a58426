/*
 * Builds a UrlsView by copying the six URL fields of a UrlsResponseDto one to one under the same
 * names, without changing or defaulting any value.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.urls.UrlsResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.UrlsView

data class UrlsMapper(var generalMapper: GeneralMapper) {

    fun transformDtoToView(t: UrlsResponseDto) =
            UrlsView(
                    urlCalendariVacunes = t.urlCalendariVacunes,
                    urlInformacioVacunes = t.urlInformacioVacunes,
                    urlFarmaciesGuardia = t.urlFarmaciesGuardia,
                    urlSalut = t.urlSalut,
                    urlAccessAndroid = t.urlAccessAndroid,
                    urlAccessIos = t.urlAccessIos
            )
}
