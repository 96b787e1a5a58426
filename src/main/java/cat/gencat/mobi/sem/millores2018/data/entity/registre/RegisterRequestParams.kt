/*
 * Holds the fields sent for one registration. Each field has a default that stays when a builder
 * leaves it unset: empty strings, coordinates "0", accuracy 1.0 and service type "APP_Mobil". The
 * GeneralView is only passed on to BaseRequestParams.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.registre

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class RegisterRequestParams(
        generalView: GeneralView,
        var tipus_servei: String? = "APP_Mobil",
        var tele_mobil: String? = "",
        var adress: String? = "",
        var posicio_x: String? = "0",
        var posicio_y: String? = "0",
        var sexe: String? = "",
        var posicio_marge: Float = 1.0f,
        var posicio_tipus: String? = "",
        var nom: String? = "",
        var cognoms: String? = "",
        var data_neixement: String? = "",
        var amsd: String? = "",
        var dni: String? = "",
        var cip: String? = "",
        var dades_salut: String? = "",
        var tele_afectat: String? = "",
        var tag1: String? = "",
        var tag2: String? = "",
        var tag3: String? = "",
        var tag4: String? = "",
        var tag5: String? = "",
        var sord_mut: String? = "",
        var videocall: String? = "",
        var deviceid: String? = "") : BaseRequestParams(generalView)
