/*
 * Holds one centre's code, address, contact and coordinate fields, and passes its position, type,
 * address and schedule up to BaseEquipment.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

/**
 * A null baseTipusCentre or horari reaches BaseEquipment as an empty string, while latitud,
 * longitud and adreca pass through unchanged, nulls included. isPix and isAddedInCluster both
 * start false unless given.
 */
data class EquipmentView(private val baseTipusCentre: String?, var centerCode: Int?,
                            var centre: String?,
                            var adreca: String?,
                            var codiPostal: Long?,
                            var municipi: String?,
                            var telefon: String?,
                            var latitud: Double?,
                            var longitud: Double?,
                            var codiUnitatProveidora: String?,
                            var isPix: Boolean? = false, var isAddedInCluster: Boolean = false,
                            var horari: String?) : BaseEquipment(latitud, longitud, baseTipusCentre ?: "", adreca,  horari ?: "")
