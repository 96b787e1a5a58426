/*
 * Empty module passed to plus() in the receiver's onReceive. It declares no bindings of its own.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification

class CallNotificationActionReceiverModule {

}
