/*
 * Declares the injector that fills the @Inject fields of CallNotificationActionReceiver, under
 * ActivityScope.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification

import cat.gencat.mobi.sem.millores2018.di.ActivityScope

@ActivityScope
interface CallNotificationActionReceiverComponent {

    fun inject(callNotificationActionReceiver: CallNotificationActionReceiver)

}
