/*
 * Supplies the waiting-video-call view by calling the module's provideView method on each get()
 * call. A null view from the module throws through Preconditions.checkNotNullFromProvides instead
 * of being injected.
 */
package cat.gencat.mobi.sem.millores2018.presentation.videocall;

import cat.gencat.mobi.sem.millores2018.presentation.videocall.ui.WaitingVideoCallFragmentView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory
    implements Provider<WaitingVideoCallFragmentView> {
  /**
   * The module is the only source of the view, and this class passes no arguments to it.
   */
  private final WaitingVideoCallFragmentModule module;

  public WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(
      WaitingVideoCallFragmentModule module) {
    this.module = module;
  }

  @Override
  public WaitingVideoCallFragmentView get() {
    return provideView$SEM_5_3_2_proRelease(module);
  }

  public static WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory
      create(
          WaitingVideoCallFragmentModule module) {
    return new WaitingVideoCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(module);
  }

  public static WaitingVideoCallFragmentView
      provideView$SEM_5_3_2_proRelease(
          WaitingVideoCallFragmentModule instance) {
    // Preconditions.checkNotNullFromProvides throws if the module returns null, so a presenter
    // never receives a null view from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideView$SEM_5_3_2_proRelease());
  }
}
