/*
 * Sets the faqsFragmentPresenter field of a FaqsFragment from a stored provider. injectMembers
 * fetches one presenter per call and hands it to the static injectFaqsFragmentPresenter, which
 * other code can also call to set the field directly.
 */
package cat.gencat.mobi.sem.millores2018.presentation.faqs.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqsFragment_MembersInjector
    implements MembersInjector<FaqsFragment> {
  private final Provider<FaqsFragmentPresenter> faqsFragmentPresenterProvider;

  public FaqsFragment_MembersInjector(
      Provider<FaqsFragmentPresenter> faqsFragmentPresenterProvider) {
    this.faqsFragmentPresenterProvider = faqsFragmentPresenterProvider;
  }

  public static MembersInjector<FaqsFragment> create(
      Provider<FaqsFragmentPresenter> faqsFragmentPresenterProvider) {
    return new FaqsFragment_MembersInjector(faqsFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(FaqsFragment instance) {
    injectFaqsFragmentPresenter(instance, faqsFragmentPresenterProvider.get());
  }

  public static void injectFaqsFragmentPresenter(FaqsFragment instance,
      FaqsFragmentPresenter faqsFragmentPresenter) {
    // Plain field assignment with no null check; any earlier value is overwritten.
    instance.faqsFragmentPresenter = faqsFragmentPresenter;
  }
}
