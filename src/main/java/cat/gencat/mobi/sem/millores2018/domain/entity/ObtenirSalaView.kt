/*
 * Holds a video-call room response as mutable fields, and empty() supplies a default instance.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class ObtenirSalaView(

    var idVideoCall: Int,
    var idSala: String? = null,
    var tempsEspera: Int,
    var tempsRefresc: Int,
    var extOperador: Int,
    var abanonda: String

) {
    companion object {
        private const val EMPTY = ""
        /**
         * The default uses idVideoCall -1, a null idSala, zero for the three counts and an empty
         * abanonda.
         */
        fun empty() = ObtenirSalaView(-1, null, 0, 0, 0, EMPTY)
    }
}
