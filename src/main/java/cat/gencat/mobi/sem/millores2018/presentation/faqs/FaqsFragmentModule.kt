/*
 * Supplies the FAQ screen's bindings for injection: the view instance passed in at construction,
 * and the presenter interface mapped to FaqsFragmentPresenterImpl. FaqsFragment builds this module
 * during onCreate and passes itself as the view.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenter
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentPresenterImpl
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragmentView

class FaqsFragmentModule (private val view: FaqsFragmentView) {

    @ActivityScope
    internal fun provideView(): FaqsFragmentView {
        return view
    }

    @ActivityScope
    internal fun providePresenter(presenter: FaqsFragmentPresenterImpl): FaqsFragmentPresenter {
        return presenter
    }
}
