/*
 * One registration result. videoCallId defaults to -1 when it is constructed without one.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

data class ResRegistreDto(
        var resultat: String?,
        var codi: String?,
        var descripcio: String?,
        var videoCallId: Int = -1)
