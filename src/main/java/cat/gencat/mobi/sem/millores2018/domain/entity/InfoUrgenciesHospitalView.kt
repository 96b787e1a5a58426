/*
 * Carries one timestamped set of text values as a BaseItem built with a fixed code.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import java.util.Date

/**
 * Every field is nullable, and counts such as pacientsEnEspera are kept as text, not numbers. Each
 * instance passes the same constant to BaseItem, whatever its contents.
 */
data class InfoUrgenciesHospitalView(var dataDades: Date?, var cua: String?, var especialitat: String?,
                                     var pacientsEnEspera: String?, var tempsEsperaDarrerPacient: String?,
                                     var motiu: String?) : BaseItem("XHUP")
