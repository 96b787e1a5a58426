/*
 * Converts an AbandonaDto into an AbandonaView, turning a null resultat or descripcio into an
 * empty string.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.videocall.AbandonaDto
import cat.gencat.mobi.sem.millores2018.domain.entity.AbandonaView

data class AbandonaMapper(var generalMapper : GeneralMapper) {
    fun transformDtoToView (t : AbandonaDto) : AbandonaView {
        return AbandonaView(t.resultat ?: "", t.descripcio ?: "")
    }
}
