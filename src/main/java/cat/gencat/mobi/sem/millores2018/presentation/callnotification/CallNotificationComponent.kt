/*
 * Declares the injector that fills the fields of CallNotificationService, under ActivityScope,
 * matching the receiver's component.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.callnotification.ui.CallNotificationService

@ActivityScope
interface CallNotificationComponent{

    fun inject(callNotificationService: CallNotificationService)

}
