/*
 * Pairs a non-null result string with a non-null description string.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.dadesdispositiu

data class DadesDispositiuResponseDto (var resultat: String, var descripcio: String)
