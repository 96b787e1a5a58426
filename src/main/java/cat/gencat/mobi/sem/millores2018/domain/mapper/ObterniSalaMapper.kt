/*
 * Maps a room response DTO to its view, treating an idVideoCall of -1 as meaning there is no room.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.videocall.ObtenirSalaDto
import cat.gencat.mobi.sem.millores2018.domain.entity.ObtenirSalaView

data class ObterniSalaMapper(var generalMapper: GeneralMapper) {

    fun transformDtoToView(t: ObtenirSalaDto) =
            if (t.idVideoCall == -1) {
                // The -1 case returns ObtenirSalaView.empty() without reading any other field of
                // the DTO.
                ObtenirSalaView.empty()
            } else {
                // Fields are copied as they are, except a null abandona, which becomes an empty
                // string in abanonda.
                ObtenirSalaView(
                        idVideoCall = t.idVideoCall,
                        idSala = t.idSala,
                        tempsEspera = t.tempsEspera,
                        tempsRefresc = t.tempsRefresc,
                        extOperador = t.extOperador,
                        abanonda = t.abandona ?: ""
                )
            }
}
