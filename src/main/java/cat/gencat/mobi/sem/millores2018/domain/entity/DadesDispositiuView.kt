/*
 * Mutable pair of result and description, where empty() supplies an instance with both fields set
 * to empty strings.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class DadesDispositiuView(var resultat : String, var descripcio : String) {
    companion object {
        private const val EMPTY = ""
        fun empty() : DadesDispositiuView {
            return DadesDispositiuView(EMPTY, EMPTY)
        }
    }
}
