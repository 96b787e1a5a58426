/*
 * Declares the single method, unSubscribe, that presenters here implement.
 */
package cat.gencat.mobi.sem.millores2018.presentation.general

interface GeneralPresent {
    fun unSubscribe()
}
