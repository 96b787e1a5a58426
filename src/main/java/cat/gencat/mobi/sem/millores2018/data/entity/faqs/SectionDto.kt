/*
 * Serializable FAQ section with a non-null id; its title and icon may be null.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.faqs

import java.io.Serializable

data class SectionDto(var id: Int, var titol: String?, var icona: String?) : Serializable
