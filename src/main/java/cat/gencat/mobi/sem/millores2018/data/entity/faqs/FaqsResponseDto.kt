/*
 * Serializable FAQ response holding two non-null lists: the sections and the FAQs.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.faqs

import java.io.Serializable

data class FaqsResponseDto(var seccions: List<SectionDto>, var faqs: List<FaqDto>) : Serializable
