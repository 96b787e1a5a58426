/*
 * Holds a nullable result and description, the same two fields as AbandonaDto but kept as a
 * separate type.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

data class CheckVideoCallNotificationResponseDto(var resultat: String?, var descripcio: String?)
