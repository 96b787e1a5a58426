/*
 * Pairs two nullable strings, xatUrlKey and xatApiKey, with data-class equality.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

data class XatKeysView(
    var xatUrlKey: String?,
    var xatApiKey: String?
)
