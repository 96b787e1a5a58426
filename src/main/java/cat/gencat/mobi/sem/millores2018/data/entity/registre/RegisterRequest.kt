/*
 * Wraps a list of registration parameter sets as the request body.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

data class RegisterRequest(
        var registre: List<RegisterRequestParams>)
