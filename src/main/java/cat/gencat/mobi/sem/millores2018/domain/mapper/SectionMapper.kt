/*
 * Converts a list of section DTOs into section views, one view per DTO and in the same order.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.faqs.SectionDto
import cat.gencat.mobi.sem.millores2018.domain.entity.SectionView
import java.util.ArrayList

data class SectionMapper(var generalMapper: GeneralMapper) {

    fun transformDtoToViewList(s: List<SectionDto>): List<SectionView> {
        val sectionViewList = ArrayList<SectionView>()
        s.mapTo(sectionViewList) { transformDtoToList(it) }
        return sectionViewList
    }

    /**
     * A null titol or icona becomes an empty string; id is copied unchanged.
     */
    private fun transformDtoToList(s: SectionDto): SectionView =
        SectionView(
            id = s.id,
            titol = s.titol ?: "",
            icona = s.icona ?: ""
        )
}
