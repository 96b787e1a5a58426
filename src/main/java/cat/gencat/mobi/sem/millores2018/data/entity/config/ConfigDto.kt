package cat.gencat.mobi.sem.millores2018.data.entity.config

import java.io.Serializable

/**
 * Obté la informació de versions del fitxer
 */
data class ConfigDto(
        /**
         * Versió del fitxer de configuració
         */
        var versio: String?
): Serializable
