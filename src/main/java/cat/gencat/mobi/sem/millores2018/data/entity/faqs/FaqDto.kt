/*
 * Serializable FAQ entry: only id is non-null, so the text fields and the section number may be
 * absent.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.faqs

import java.io.Serializable

data class FaqDto(
        var id: Int,
        var data: String?,
        var seccio: Int?,
        var pregunta: String?,
        var resposta: String?
) : Serializable
