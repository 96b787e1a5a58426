/*
 * Unchecked exception whose message is also kept in exceptionString.
 */
package cat.gencat.mobi.sem.millores2018.data.exception

class ValidationModelException (var exceptionString: String) : RuntimeException(exceptionString)
