/*
 * Converts a DadesDispositiuResponseDto into a DadesDispositiuView.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu.DadesDispositiuResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.DadesDispositiuView

data class DadesDispositiuMapper(var generalMapper : GeneralMapper) {

    fun transformDtoToView(t: DadesDispositiuResponseDto): DadesDispositiuView {
        // An empty resultat yields DadesDispositiuView.empty() instead of a view built from the
        // fields; otherwise any null field becomes an empty string.
        if (t.resultat.isEmpty()) return DadesDispositiuView.empty()
        return DadesDispositiuView(t.resultat ?: "", t.descripcio ?: "")
    }
}
