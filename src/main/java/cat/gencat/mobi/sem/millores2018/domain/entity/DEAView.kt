package cat.gencat.mobi.sem.millores2018.domain.entity

/**
 * Classe POJO que representa la vista d'un DEA.
 */
data class DEAView(
        private val baseTipusCentre: String?,
        var codiDEA: String?,
        var adreca: String?,
        var municipi: String?,
        var latitud: Double?,
        var longitud: Double?,
        var horari: String?)
    : BaseEquipment(latitud, longitud, baseTipusCentre ?: "", adreca, horari ?: "")
