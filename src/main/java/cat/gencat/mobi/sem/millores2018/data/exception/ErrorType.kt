/*
 * Three error categories, declared with no fields or behaviour.
 */
package cat.gencat.mobi.sem.millores2018.data.exception

enum class ErrorType {MAL_FORMATED, NO_INTERNET_CONNECTION, SERVICE_DOWN }
