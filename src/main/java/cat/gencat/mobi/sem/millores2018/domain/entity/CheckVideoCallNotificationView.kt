/*
 * Serializable, mutable holder for one response string.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

import java.io.Serializable

data class CheckVideoCallNotificationView(var resposta: String) : Serializable
