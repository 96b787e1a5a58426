/*
 * Declares the event for an opened tip detail and its label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.tipdetail

interface TipDetailTracker {

    fun selectedDetailEvent(tipId: String)

    companion object {
        const val selectedDetail = "Detall consell seleccionat"
    }
}
