package cat.gencat.mobi.sem.millores2018.data.entity.equipments

/**
 * Dades que retorna el servidor
 */
data class DEAsResponse(var dea: List<DEADto>)
