/*
 * Serializable holder for two nullable, mutable strings: xatUrlKey and xatApiKey.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.xatkeys

import java.io.Serializable

data class XatKeysResponseDto (
        var xatUrlKey: String?,
        var xatApiKey: String?
): Serializable
