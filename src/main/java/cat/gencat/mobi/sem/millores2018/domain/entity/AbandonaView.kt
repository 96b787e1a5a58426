/*
 * Mutable pair of result and description, where empty() returns an instance whose two fields are
 * empty strings.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class AbandonaView(var resultat : String, var descripcio : String) {
    companion object {
        private const val EMPTY = ""
        fun empty() : AbandonaView {
            return AbandonaView(EMPTY, EMPTY)
        }
    }
}
