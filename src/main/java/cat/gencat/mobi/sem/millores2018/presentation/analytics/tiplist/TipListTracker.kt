/*
 * Declares the tip-sharing event and its content-name label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.tiplist

interface TipListTracker {

    fun shareTipEvent(tipName: String)

    companion object {
        const val sharedTip = "Compartir consell"
    }
}
