/*
 * Supplies the info-urgencies presenter under the InfoUrgenciesMVP.Presenter interface. get asks
 * the held provider for a concrete InfoUrgenciesPresenter, passes it to the module's provide
 * method, and returns what the module gives back once it passes a non-null check. create and the
 * constructor only store the module and the provider, so nothing is resolved until get is called.
 */
package cat.gencat.mobi.sem.millores2018.presentation.infourgencies;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoUrgenciesModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory implements Provider<InfoUrgenciesMVP.Presenter> {
  private final InfoUrgenciesModule module;

  private final Provider<InfoUrgenciesPresenter> presenterProvider;

  public InfoUrgenciesModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
      InfoUrgenciesModule module, Provider<InfoUrgenciesPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InfoUrgenciesMVP.Presenter get() {
    return providePresenter$SEM_5_3_2_proRelease(module, presenterProvider.get());
  }

  public static InfoUrgenciesModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory create(
      InfoUrgenciesModule module, Provider<InfoUrgenciesPresenter> presenterProvider) {
    return new InfoUrgenciesModule_ProvidePresenter$SEM_5_3_2_proReleaseFactory(
        module, presenterProvider);
  }

  /**
   * Static, so a caller that already holds a presenter can use the same module path;
   * checkNotNullFromProvides throws if the module method returns null, so a null never leaves this
   * factory.
   */
  public static InfoUrgenciesMVP.Presenter providePresenter$SEM_5_3_2_proRelease(
      InfoUrgenciesModule instance, InfoUrgenciesPresenter presenter) {
    InfoUrgenciesMVP.Presenter provided = instance.providePresenter$SEM_5_3_2_proRelease(presenter);
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
