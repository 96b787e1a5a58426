/*
 * Extends BaseRequestParams with two non-null strings, notificationid and deviceid, and two
 * integers, check and idPush; all four must be given at construction and stay mutable afterwards.
 */
package cat.gencat.mobi.sem.millores2018.data.entity.videocall

import cat.gencat.mobi.sem.millores2018.data.entity.BaseRequestParams
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class CheckVideoCallNotificationResquestParams(
        generalView: GeneralView,
        var notificationid: String,
        var deviceid: String,
        var check: Int,
        var idPush: Int) : BaseRequestParams(generalView)
