/*
 * Hospital emergency data in which every field, including the patient counts and waiting times, is
 * a nullable string rather than a number.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.infourgencies

data class InfoUrgenciesHospitalDto(
        var dataDades: String?,
        var cua: String?,
        var descripcio: String?,
        var pacientsTriatsEnEspera: String?,
        var tempsEsperaDarrerPacient: String?,
        var motiu: String?)
