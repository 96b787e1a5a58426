/*
 * Holds a registration result with its code, description and video-call id, and empty() builds one
 * with empty strings and id 0.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class RegisterView(
    var resultat: String,
    var codi: String,
    var descripcio: String,
    var videoCallId: Int
) {
    companion object {
        private const val EMPTY = ""
        fun empty() = RegisterView(
            EMPTY, EMPTY, EMPTY, 0
        )
    }
}
