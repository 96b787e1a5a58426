/*
 * Declares the analytics contract for the call and equipment widgets: placing a call from the
 * widget, and adding or removing each widget, with the event labels kept as constants.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.widgets

/**
 * Tracker interface
 */
interface WidgetTracker {
    /**
     * The implementation sends these labels as the content name, so changing one changes how the
     * event appears in reports.
     */
    companion object {
        const val makeWidgetCall= "Wdgt Realitzar trucada"
        const val enableWidgetCall= "Afegir widget call"
        const val disableWidgetCall= "Eliminar wdgt call"
        const val enableWidgetEquipment= "Afegir widget Equipment"
        const val disableWidgetEquipment= "Eliminar wdgt Equipment"
    }

    fun makeWidgetCall() //Realitzar cridada widget

    fun enableWidgetCall()//Activar widget

    fun disableWidgetCall() // Desactivar widget

    fun enableWidgetEquipment()

    fun disableWidgetEquipment()

}
