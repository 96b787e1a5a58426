/*
 * Holds a version string, and empty() returns an instance whose version is empty.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class ConfigView(var versio: String){
    companion object {
        private const val EMPTY = ""
        fun empty() : ConfigView {
            return ConfigView(EMPTY)
        }
    }
}
