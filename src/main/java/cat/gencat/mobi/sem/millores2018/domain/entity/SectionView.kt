/*
 * Holds a section as an id plus titol and icona strings, none of them nullable.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class SectionView(
        var id: Int,
        var titol: String,
        var icona: String
)
