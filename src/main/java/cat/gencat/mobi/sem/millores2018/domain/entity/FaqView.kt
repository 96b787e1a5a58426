/*
 * Serializable value for one question with its answer.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

import java.io.Serializable

/**
 * As a data class, equality compares all five fields, id included.
 */
data class FaqView(var id: Int, var data: String, var seccio: Int,
                      var pregunta: String, var resposta: String) : Serializable
