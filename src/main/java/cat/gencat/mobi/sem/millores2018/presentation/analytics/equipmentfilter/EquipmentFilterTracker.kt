/*
 * Declares the event for a selected centre and its Piwik content-name label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.equipmentfilter

interface EquipmentFilterTracker {

    fun selectedCenterEvent(centerName: String)

    companion object {
        const val selectedCenter = "Centre seleccionat"
    }
}
