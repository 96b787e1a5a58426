/*
 * Holds one primary-care urgency record with four nullable fields, and passes the constant "CAP"
 * to the BaseItem constructor.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem
import java.util.Date

data class InfoUrgenciesPrimaryView(

    var dataProces: Date?,
    var pacientsTriats: String?,
    var motiu: String?,
    var calculTemps: String?

) : BaseItem("CAP")
