/*
 * Contract for saving the latest FAQ response and reading it back. getFaqs is declared to return a
 * non-null value.
 */
package cat.gencat.mobi.sem.millores2018.data.dao

import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResponseDto

interface FaqsDAO {
    fun saveFaqs(faqs:FaqsResponseDto)
    fun getFaqs(): FaqsResponseDto
}
