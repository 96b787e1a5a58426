/*
 * Supplies the waiting-video-call presenter to the dependency graph. Each get() call pulls one
 * WaitingVideoCallFragmentPresenterImpl from presenterProvider and passes it to the module's
 * providePresenter method, which returns it as the presenter interface. The static
 * providePresenter method is the path that both get() and direct callers go through. It wraps the
 * module result in Preconditions.checkNotNullFromProvides, so a null from the module throws at
 * once instead of reaching the fragment.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall;

import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenter;
import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory
    implements Provider<WaitingVideoCallFragmentPresenter> {
  private final WaitingVideoCallFragmentModule module;

  /**
   * Source of the concrete presenter. It is asked once per get(), so any sharing of instances is
   * decided by how this provider was built, not by this class.
   */
  private final Provider<WaitingVideoCallFragmentPresenterImpl> presenterProvider;

  public WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
      WaitingVideoCallFragmentModule module,
      Provider<WaitingVideoCallFragmentPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WaitingVideoCallFragmentPresenter get() {
    // The implementation is fetched before the module method runs, so a failure while building the
    // presenter shows up here and not inside the module.
    return providePresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory
      create(
          WaitingVideoCallFragmentModule module,
          Provider<WaitingVideoCallFragmentPresenterImpl> presenterProvider) {
    return new WaitingVideoCallFragmentModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(module, presenterProvider);
  }

  /**
   * Shared by get() and by callers that already hold a presenter instance, so both paths apply the
   * same null check.
   */
  public static WaitingVideoCallFragmentPresenter
      providePresenter$SEM_5_3_2_proRelease(
          WaitingVideoCallFragmentModule instance,
          WaitingVideoCallFragmentPresenterImpl presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter$SEM_5_3_2_proRelease(presenter));
  }
}
