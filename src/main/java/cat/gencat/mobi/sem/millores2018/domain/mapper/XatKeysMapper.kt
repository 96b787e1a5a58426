/*
 * Copies xatUrlKey and xatApiKey from a XatKeysResponseDto into a XatKeysView unchanged.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.xatkeys.XatKeysResponseDto
import cat.gencat.mobi.sem.millores2018.domain.entity.XatKeysView

data class XatKeysMapper(var generalMapper: GeneralMapper) {

    fun transformDtoToView(t: XatKeysResponseDto) =
            XatKeysView(xatUrlKey = t.xatUrlKey, xatApiKey = t.xatApiKey)
}
