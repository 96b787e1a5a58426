/*
 * Turns emergency-wait DTOs from the data layer into view objects: either a single primary-care
 * record, or a list of hospital records mapped one to one in input order. Both paths parse their
 * timestamp strings through stringToDate, and a null timestamp stays null rather than being
 * parsed.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesHospitalDto
import cat.gencat.mobi.sem.millores2018.data.entity.infourgencies.InfoUrgenciesPrimaryDto
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesHospitalView
import cat.gencat.mobi.sem.millores2018.domain.entity.InfoUrgenciesPrimaryView
import java.text.SimpleDateFormat
import java.util.Date

class NewInfoUrgenciesMapper(var generalMapper: GeneralMapper) {

    fun convertInfoUrgenciesPrimaryDtoToInfoUrgenciesPrimaryView(infoUrgenciesPrimaryDto: InfoUrgenciesPrimaryDto): InfoUrgenciesPrimaryView =
        InfoUrgenciesPrimaryView(
            dataProces = infoUrgenciesPrimaryDto.dataProces?.let { stringToDate(it) },
            pacientsTriats = infoUrgenciesPrimaryDto.pacientsTriats,
            motiu = infoUrgenciesPrimaryDto.motiu,
            calculTemps = infoUrgenciesPrimaryDto.calculTemps
        )

    /**
     * The hospital descripcio field feeds especialitat and pacientsTriatsEnEspera feeds
     * pacientsEnEspera; an empty input list gives an empty list.
     */
    fun convertInfoUrgenciesHospitalDtoToInfoUrgenciesHospitalView(infoUrgenciesHospitalDtoList: List<InfoUrgenciesHospitalDto>): List<InfoUrgenciesHospitalView> =
        infoUrgenciesHospitalDtoList.map { infoUrgenciesHospitalDto ->
            InfoUrgenciesHospitalView(
                dataDades = infoUrgenciesHospitalDto.dataDades?.let { stringToDate(it) },
                cua = infoUrgenciesHospitalDto.cua,
                especialitat = infoUrgenciesHospitalDto.descripcio,
                pacientsEnEspera = infoUrgenciesHospitalDto.pacientsTriatsEnEspera,
                tempsEsperaDarrerPacient = infoUrgenciesHospitalDto.tempsEsperaDarrerPacient,
                motiu = infoUrgenciesHospitalDto.motiu
            )
        }

    /**
     * A new formatter is built on each call and reads the text in the device's default time zone;
     * text not matching the pattern makes parse throw ParseException.
     */
    private fun stringToDate(date: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)

}
