/*
 * Holds the texts of one notification for display as a list item; idTip defaults to null.
 */
package cat.gencat.mobi.sem.model

import cat.gencat.mobi.sem.millores2018.domain.base.BaseItem

data class NotificationData(
        var title: String?,
        var description: String?,
        var dateFormattedString: String?,
        var idTip: String? = null
) : BaseItem()
