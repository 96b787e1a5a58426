/*
 * Exposes the phone call fragment's presenter under the PhoneCallFragmentPresenter interface. get
 * obtains a PhoneCallFragmentPresenterImpl from the held provider and lets the module's provide
 * method return it as the interface type, after a non-null check. create and the constructor only
 * store the module and provider.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register;

import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory implements Provider<PhoneCallFragmentPresenter> {
  private final PhoneCallFragmentModule module;

  private final Provider<PhoneCallFragmentPresenterImpl> presenterProvider;

  public PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
      PhoneCallFragmentModule module,
      Provider<PhoneCallFragmentPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The implementation is fetched before the module method runs, so a failure in its provider
   * surfaces here and the module method is never called.
   */
  @Override
  public PhoneCallFragmentPresenter get() {
    return providePresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory create(
      PhoneCallFragmentModule module,
      Provider<PhoneCallFragmentPresenterImpl> presenterProvider) {
    return new PhoneCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
        module, presenterProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws, so callers never receive a null
   * presenter.
   */
  public static PhoneCallFragmentPresenter providePresenter$SEM_5_3_2_proRelease(
      PhoneCallFragmentModule instance, PhoneCallFragmentPresenterImpl presenter) {
    PhoneCallFragmentPresenter provided = instance.providePresenter$SEM_5_3_2_proRelease(presenter);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
