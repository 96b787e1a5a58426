/*
 * Starts loading the FAQ data for the view to display.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

interface FaqsFragmentPresenter {
    fun getFaqs()

}
