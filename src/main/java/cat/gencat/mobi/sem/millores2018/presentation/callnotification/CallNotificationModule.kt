/*
 * Empty module class for the call notification service. It declares no bindings or members.
 */
package cat.gencat.mobi.sem.millores2018.presentation.callnotification

class CallNotificationModule{

}
