/*
 * Converts a ConfigDto into a ConfigView, falling back to a fixed version string when versio is
 * null.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.config.ConfigDto
import cat.gencat.mobi.sem.millores2018.domain.entity.ConfigView

data class ConfigMapper(var generalMapper : GeneralMapper) {

    fun transformDtoToView(t : ConfigDto) : ConfigView {
        return ConfigView(t.versio ?: "5.3.2")
    }

}
