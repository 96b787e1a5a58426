/*
 * Builds a FaqsView from a FaqsResponseDto by giving the seccions list to SectionMapper and the
 * faqs list to FaqMapper; each returns its own view list.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqsView

data class FaqsMapper(
        var generalMapper : GeneralMapper,
        var faqMapper : FaqMapper,
        var sectionMapper : SectionMapper)
{

    fun transformDtoToView(t: FaqsResponseDto): FaqsView {
        return FaqsView(sectionMapper.transformDtoToViewList(t.seccions), faqMapper.transformDtoToViewList(t.faqs))
    }

}
