/*
 * Supplies the PhoneCallFragmentView by asking the held module for it on every get. Unlike the
 * presenter factory it needs no other provider, so the module passed to create is its only input.
 */
package cat.gencat.mobi.sem.millores2018.presentation.register;

import cat.gencat.mobi.sem.millores2018.presentation.register.ui.PhoneCallFragmentView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory implements Provider<PhoneCallFragmentView> {
  private final PhoneCallFragmentModule module;

  public PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(
      PhoneCallFragmentModule module) {
    this.module = module;
  }

  @Override
  public PhoneCallFragmentView get() {
    return provideView$SEM_5_3_2_proRelease(module);
  }

  public static PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory create(
      PhoneCallFragmentModule module) {
    return new PhoneCallFragmentModule_ProvideView$SEM_5_3_2_proReleaseFactory(module);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw, so get either returns a view or
   * fails.
   */
  public static PhoneCallFragmentView provideView$SEM_5_3_2_proRelease(
      PhoneCallFragmentModule instance) {
    PhoneCallFragmentView view = instance.provideView$SEM_5_3_2_proRelease();
    Preconditions.checkNotNullFromProvides(view);
    return view;
  }
}
