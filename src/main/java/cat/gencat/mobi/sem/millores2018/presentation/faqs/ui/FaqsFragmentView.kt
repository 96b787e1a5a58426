/*
 * Callbacks the presenter uses to drive progress, results and errors on the FAQ screen.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import cat.gencat.mobi.sem.millores2018.domain.entity.FaqsView

interface FaqsFragmentView {
    fun showProgress(messageId: Int)
    fun showFaqs(faqsView: FaqsView)
    fun onGetFaqsError()
    fun hideProgress()
}
