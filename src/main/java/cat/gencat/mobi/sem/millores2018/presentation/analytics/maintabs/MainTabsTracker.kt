/*
 * Declares the main-tab actions to report (phone call, video call, the two chats, FAQs), each
 * paired with a fixed content-name label below.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.maintabs

interface MainTabsTracker {

    fun makePhoneCallEvent()

    fun makeVideoCallEvent()

    fun openChat()

    fun openChatLSC()

    fun openFaqs()

    companion object {
        const val makeCall = "Realitzar trucada"
        const val makeVideoCall = "Realitzar videotrucada"
        const val openChat = "Obrir Xatbot"
        const val openChatLSC = "Obrir Xatbot LSC"
        const val openFaqs = "Obrir Faqs"
    }
}
