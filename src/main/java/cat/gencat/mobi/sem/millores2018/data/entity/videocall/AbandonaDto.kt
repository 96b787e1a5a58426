/*
 * Pairs a nullable result string with a nullable description; as a data class it compares equal
 * only when both match.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

data class AbandonaDto(var resultat: String?, var descripcio: String?)
