/*
 * Maps an update response DTO to a RegisterView built from the first resRegistre entry.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.registre.UpdateResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.RegisterView

data class RegisterMapper(var generalMapper: GeneralMapper) {

    fun transformDtoToView(t: UpdateResponseDto): RegisterView =
            if (t.updateResponse.resRegistre.isEmpty()) {
                RegisterView.empty()
            } else {
                val resRegistre = t.updateResponse.resRegistre[0]
                // Null resultat, codi and descripcio become empty strings, while videoCallId
                // passes through unchanged.
                RegisterView(
                        resRegistre.resultat ?: "",
                        resRegistre.codi ?: "",
                        resRegistre.descripcio ?: "",
                        resRegistre.videoCallId
                )
            }
}
