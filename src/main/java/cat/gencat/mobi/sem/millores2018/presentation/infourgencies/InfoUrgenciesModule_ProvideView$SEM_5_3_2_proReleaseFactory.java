/*
 * Supplies the info-urgencies view by calling the module's provide method on each get. It takes no
 * other dependencies, so the module passed to create is the only state it keeps.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory implements Provider<InfoUrgenciesMVP.View> {
  private final InfoUrgenciesModule module;

  public InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory(InfoUrgenciesModule module) {
    this.module = module;
  }

  @Override
  public InfoUrgenciesMVP.View get() {
    return provideView$SEM_5_3_2_proRelease(module);
  }

  public static InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory create(
      InfoUrgenciesModule module) {
    return new InfoUrgenciesModule_ProvideView$SEM_5_3_2_proReleaseFactory(module);
  }

  public static InfoUrgenciesMVP.View provideView$SEM_5_3_2_proRelease(
      InfoUrgenciesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // either returns a view or fails.
    InfoUrgenciesMVP.View view = instance.provideView$SEM_5_3_2_proRelease();
    Preconditions.checkNotNullFromProvides(view);
    return view;
  }
}
