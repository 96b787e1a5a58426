/*
 * Converts FaqDto items into FaqView items one at a time, keeping the input order.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqDto
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqView

data class FaqMapper(var generalMapper : GeneralMapper) {

    /**
     * Null data, pregunta and resposta become empty strings, a null seccio becomes -1, and id is
     * passed through unchanged.
     */
    private fun transformDtoToView(dto : FaqDto): FaqView {
        return FaqView(dto.id, dto.data ?: "", dto.seccio ?: -1,
                dto.pregunta ?: "", dto.resposta ?: "")
    }

    fun transformDtoToViewList(faqs: List<FaqDto>): List<FaqView> {
        val list = mutableListOf<FaqView>()
        for (dto in faqs) {
            list.add(transformDtoToView(dto))
        }
        return list
    }

}
