/*
 * Holds one equipment record as nullable strings, including its phone, schedule and coordinates.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.equipments

data class EquipmentDto(var tipusCentre: String?,
                        var codiCentre: String?,
                        var centre: String?,
                        var adreca: String?,
                        var codiPostal: String?,
                        var codiMunicipi: String?,
                        var municipi: String?,
                        var telefon1: String?,
                        var codiUnitatProveidora: String?,
                        var latitud: String?,
                        var longitud: String?,
                        var pix: String?,
                        var horari: String?)
