/*
 * Turns equipment DTOs into EquipmentView objects. There are two public ways to choose which DTOs
 * to convert: one keeps only entries whose pix flag is "S", and the other keeps entries whose
 * tipusCentre code is switched on in a type filter map. Both pass each chosen DTO to one shared
 * builder, which parses the numeric text fields. filterValid is a separate pass that drops DTOs
 * with blank fields.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentDto
import cat.gencat.mobi.sem.millores2018.data.entity.equipments.EquipmentsDto
import cat.gencat.mobi.sem.millores2018.domain.entity.EquipmentView
import cat.gencat.mobi.sem.millores2018.presentation.general.MapUtils
import cat.gencat.mobi.sem.model.Equipment

class EquipmentsMapper(var generalMapper : GeneralMapper) {

    fun parserEquipmentList(dto: EquipmentsDto?): MutableList<EquipmentView> {

        val list = mutableListOf<EquipmentView>()

        // Only entries whose pix is exactly "S" pass; null, empty or any other value is skipped,
        // and each kept entry is converted as a pix equipment.
        dto?.resultats?.asSequence()
                ?.filter { it.pix != null && (it.pix?.length ?: 0) > 0 && (it.pix?.isNotBlank() == true && it.pix == "S")}
                ?.toList()
                ?.forEach { list.add(parsePixEquipment(it)) }

        return list

    }

    fun parserEquipmentsByFilter(dto: EquipmentsDto?, filters: Map<Equipment.EquipmentType, Boolean>?): MutableList<EquipmentView> {
        val list = mutableListOf<EquipmentView>()

        // Each tipusCentre code is mapped to its EquipmentType and looked up in filters; an
        // unknown code, a null map or a type missing from the map yields null.
        dto?.resultats?.forEach { eq ->
            val filter: Boolean? = when(eq.tipusCentre) {
                "XHUP" -> filters?.get(Equipment.EquipmentType.HOSPITAL)
                "CAP" -> filters?.get(Equipment.EquipmentType.CAP)
                "SMD" -> filters?.get(Equipment.EquipmentType.CENTRESALUTMENTAL)
                "SOC" -> filters?.get(Equipment.EquipmentType.CSOCIOSAN)
                "CAS" -> filters?.get(Equipment.EquipmentType.CADROGODEP)
                "OFS" -> filters?.get(Equipment.EquipmentType.FARMACIA)
                "CAC" -> filters?.get(Equipment.EquipmentType.CANTENCIOCON)
                else -> null
            }

            // Null counts as false, so "CAP" with filters {CAP=true} is added, but "CAP" with
            // {CAP=false} is not, and neither is an unknown code such as "XYZ".
            val canAdd = filter ?: false
            if (canAdd) {
                list.add(parseSimpleEquipment(eq))
            }
        }

        return list
    }


    private fun parseSimpleEquipment(dto: EquipmentDto): EquipmentView {
        return parserEquipmentDtoToView(dto, dto.tipusCentre ?: "", false)
    }

    private fun parsePixEquipment(dto: EquipmentDto): EquipmentView {
        // Pix entries always get the fixed type "XER" and pix = true, whatever their own
        // tipusCentre is.
        return parserEquipmentDtoToView(dto, "XER", true)
    }

    /**
     * Numeric text fields are parsed only when non-null, so a null gives a null property; a
     * non-numeric string makes the parse call throw NumberFormatException.
     */
    private fun parserEquipmentDtoToView(dto: EquipmentDto, type: String, pix: Boolean): EquipmentView  {
        val view = EquipmentView(
                type,
                if(dto.codiCentre != null) Integer.parseInt(dto.codiCentre!!) else null,
                dto.centre,
                dto.adreca,
                if(dto.codiPostal != null) java.lang.Long.parseLong(dto.codiPostal) else null,
                dto.municipi,
                dto.telefon1,
                if(dto.latitud != null) java.lang.Double.parseDouble(dto.latitud) else null,
                if(dto.longitud != null) java.lang.Double.parseDouble(dto.longitud) else null,
                dto.codiUnitatProveidora,
                pix,
                horari = dto.horari
        )

        // After construction, type is set from the view's tipusCentre through MapUtils.convertID.
        view.type = MapUtils.convertID(view.tipusCentre)

        return view
    }

    /**
     * Returns a new list of the DTOs that pass isValidEquipment, in input order; a null input
     * gives an empty list.
     */
    fun filterValid(list : List<EquipmentDto>?): List<EquipmentDto> {
        val finalList = mutableListOf<EquipmentDto>()
        list?.forEach { if (isValidEquipment(it)) finalList.add(it) }
        return finalList
    }

    /**
     * A DTO is valid when none of the nine checked fields is present but blank, and null fields
     * are not counted. For example, centre = "  " makes it invalid, while centre = null does not.
     * telefon1 and horari are not checked.
     */
    private fun isValidEquipment(it : EquipmentDto) : Boolean {
        var countAblank = 0
        if (it.tipusCentre != null && it.tipusCentre!!.isBlank())
            countAblank++
        if (it.codiCentre != null &&  it.codiCentre!!.isBlank())
            countAblank++
        if (it.centre != null && it.centre!!.isBlank())
            countAblank++
        if (it.adreca != null && it.adreca!!.isBlank())
            countAblank++
        if (it.codiPostal != null && it.codiPostal!!.isBlank())
            countAblank++
        if (it.codiMunicipi != null && it.codiMunicipi!!.isBlank())
            countAblank++
        if (it.municipi != null && it.municipi!!.isBlank())
            countAblank++
        if (it.latitud != null && it.latitud!!.isBlank())
            countAblank++
        if (it.longitud != null && it.longitud!!.isBlank())
            countAblank++
        return countAblank == 0
    }
}
