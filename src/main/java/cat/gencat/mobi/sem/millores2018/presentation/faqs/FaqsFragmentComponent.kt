/*
 * Declares the injection entry point that gives a FaqsFragment its dependencies once the component
 * is built.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs

import cat.gencat.mobi.sem.millores2018.di.ActivityScope
import cat.gencat.mobi.sem.millores2018.presentation.faqs.ui.FaqsFragment

@ActivityScope
interface FaqsFragmentComponent {

    fun inject(fragment: FaqsFragment)
}
