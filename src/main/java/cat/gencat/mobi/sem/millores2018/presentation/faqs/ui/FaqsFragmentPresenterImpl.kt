/*
 * Loads the FAQs through GetFaqsUseCase and reports the outcome to a FaqsFragmentView.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui

import cat.gencat.mobi.sem.R
import cat.gencat.mobi.sem.millores2018.data.entity.faqs.FaqsResquestParams
import cat.gencat.mobi.sem.millores2018.data.exception.ErrorType
import cat.gencat.mobi.sem.millores2018.domain.entity.FaqsView
import cat.gencat.mobi.sem.millores2018.domain.usecase.UseCaseCallBack
import cat.gencat.mobi.sem.millores2018.domain.usecase.faqs.GetFaqsUseCase
import cat.gencat.mobi.sem.millores2018.presentation.general.GeneralView

class FaqsFragmentPresenterImpl (var view: FaqsFragmentView,
                                 var getFaqsUseCase: GetFaqsUseCase
                                 ) : FaqsFragmentPresenter {

    override fun getFaqs() {
        view.showProgress(R.string.waiting_dialog_cercant_sala)

        // All three failure callbacks of the GeneralView in the request params end in the same
        // onGetFaqsError call, so the view cannot tell the error kinds apart.
        getFaqsUseCase.performUseCase(FaqsResquestParams(object : GeneralView {

            override fun onResultError(errorType: ErrorType) {
                view.onGetFaqsError()
            }

            override fun onMalFormattedCall(errorType: ErrorType) {
                view.onGetFaqsError()
            }

            override fun noConnectionError(errorType: ErrorType) {
                view.onGetFaqsError()
            }
        }), UseCaseCallBack<FaqsView>({
            // On success the progress is hidden first, and then the sections are handed to
            // showFaqs.
            view.hideProgress()
            view.showFaqs(it)

        }))

    }

}
