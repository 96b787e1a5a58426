/*
 * Declares the push-subscription event for a list of locations, with its content-name label.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.municipalitieslist

import cat.gencat.mobi.sem.model.CatalunyaLocation

interface MunicipalitiesListTracker {

    fun selectedMunicipalitiesEvent(comarques: List<CatalunyaLocation>)


    companion object {
        const val pushSubscription = "Subscripció push"
    }
}
