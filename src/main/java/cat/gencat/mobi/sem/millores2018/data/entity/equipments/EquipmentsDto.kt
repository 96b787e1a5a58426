/*
 * Pairs an error string with a result list that may be null.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.equipments

data class EquipmentsDto(var error: String, var resultats: List<EquipmentDto>?)
