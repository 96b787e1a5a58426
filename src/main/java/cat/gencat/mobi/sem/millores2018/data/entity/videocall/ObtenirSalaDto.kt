/*
 * Every property has a default, so the class can also be built with no arguments; idVideoCall then
 * starts at -1, the other three Int fields at zero, idSala at null, and abandona, though nullable,
 * at an empty string.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

data class ObtenirSalaDto(
    var idVideoCall: Int = -1,
    var idSala: String? = null,
    var tempsEspera: Int = 0,
    var tempsRefresc: Int = 0,
    var extOperador: Int = 0,
    var abandona: String? = ""
)
