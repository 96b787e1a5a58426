/*
 * Sets PhoneCallFragment's presenter field for the dependency-injection framework. Each
 * injectMembers call asks the provider for a presenter and assigns it through the static helper.
 */
package cat.gencat.mobi.sem.controller.fragment;

import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneCallFragment_MembersInjector implements MembersInjector<PhoneCallFragment> {
  /**
   * Kept so the provider can be asked again on each injectMembers call.
   */
  private final Provider<PhoneCallFragmentPresenter> phoneCallFragmentPresenterProvider;

  public PhoneCallFragment_MembersInjector(
      Provider<PhoneCallFragmentPresenter> phoneCallFragmentPresenterProvider) {
    this.phoneCallFragmentPresenterProvider = phoneCallFragmentPresenterProvider;
  }

  public static MembersInjector<PhoneCallFragment> create(
      Provider<PhoneCallFragmentPresenter> phoneCallFragmentPresenterProvider) {
    return new PhoneCallFragment_MembersInjector(phoneCallFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneCallFragment instance) {
    injectPhoneCallFragmentPresenter(instance, phoneCallFragmentPresenterProvider.get());
  }

  public static void injectPhoneCallFragmentPresenter(PhoneCallFragment instance,
      PhoneCallFragmentPresenter phoneCallFragmentPresenter) {
    // A direct field write, which works because the presenter field in PhoneCallFragment is not
    // private and this class shares its package.
    instance.phoneCallFragmentPresenter = phoneCallFragmentPresenter;
  }
}
